/*
 * Shows the outcome of a compress or zoom run and records the resulting files. The intent's
 * from_type picks the mode: from_zoom_type hides every size view and uses the zoom texts, and any
 * other value reads before_size, after_size and after_progress. In both modes each path in
 * image_path is saved to the history database with the current date and shown in a three-column
 * grid.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.braterex.tupianyasuo.App;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.adapter.CompressAfterItemAdapter;
import com.braterex.tupianyasuo.bean.HistoryInfo;
import com.braterex.tupianyasuo.util.DateTimeUtils;

import java.util.ArrayList;

import org.xutils.ex.DbException;
import org.xutils.x;

public class CompressSuccessActivity extends Activity {

    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.before_compress_size)
    TextView beforeCompressSizeView;
    @BindView(R.id.after_compress_size)
    TextView afterCompressSizeView;
    @BindView(R.id.after_number_progress_bar)
    NumberProgressBar afterNumberProgressBarView;
    @BindView(R.id.before_number_progress_bar)
    NumberProgressBar beforeNumberProgressBarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.compress_detail)
    TextView compressDetailView;
    @BindView(R.id.top_three)
    View topThreeView;
    @BindView(R.id.top_two)
    View topTwoView;

    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_success);
        ButterKnife.bind(this);

        rightBtn.setImageResource(R.mipmap.icon_home);

        Intent intent = getIntent();
        String fromType = intent.getStringExtra("from_type");
        if ("from_zoom_type".equals(fromType)) {
            // Zoom results carry no size extras, so the size labels, both bars and the two top
            // views are hidden.
            beforeCompressSizeView.setVisibility(View.GONE);
            afterCompressSizeView.setVisibility(View.GONE);
            afterNumberProgressBarView.setVisibility(View.GONE);
            beforeNumberProgressBarView.setVisibility(View.GONE);
            topThreeView.setVisibility(View.GONE);
            topTwoView.setVisibility(View.GONE);
            titleView.setText(R.string.after_zoom);
            compressDetailView.setText(R.string.after_zoom_dis);
        } else {
            titleView.setText(R.string.after_compress);
            String beforeSize = intent.getStringExtra("before_size");
            String afterSize = intent.getStringExtra("after_size");
            // Defaults to 1.0f when the extra is missing, which fills the bar.
            float progress = intent.getFloatExtra("after_progress", 1.0f);
            beforeCompressSizeView.setText(beforeSize);
            // A ratio above 1, such as 1.2, means the output grew; the after label then repeats
            // the before size.
            if (progress > 1) {
                afterCompressSizeView.setText(beforeSize);
            } else {
                afterCompressSizeView.setText(afterSize);
            }
            // Scaled to a percentage, so 0.25 becomes 25; the cast truncates, so 0.257 also gives
            // 25.
            afterNumberProgressBarView.setProgress((int) (progress * 100));
        }

        ArrayList<String> paths = intent.getStringArrayListExtra("image_path");
        // Without the extra nothing is saved, and the grid gets an empty list.
        if (paths != null) {
            this.paths.addAll(paths);
            setToDB(paths);
        }

        initRecyclerView();
    }

    /**
     * Saves one HistoryInfo per path on the calling thread; a failed save is printed and the loop
     * continues with the next path.
     */
    private void setToDB(ArrayList<String> paths){
        for(String path : paths){
            HistoryInfo info = new HistoryInfo();
            info.setDate(DateTimeUtils.getCurrentDate());
            info.setPath(path);
            try {
                x.getDb(App.getDBConfig()).save(info);
                Log.d("CompressSuccessActivity","db save successful");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this ,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the field list, which is filled above before this call.
        recyclerView.setAdapter(new CompressAfterItemAdapter(this, paths));
    }

    @OnClick({R.id.back, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                // Starts MainActivity without intent flags, so this screen stays behind it in the
                // back stack.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }


}
