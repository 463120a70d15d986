/*
 * Shows a three-column grid of images taken from stored history records, keeping only paths whose
 * files still exist on disk. onCreate binds views and reads every HistoryInfo row through the
 * xUtils database opened with App's config. It filters those paths into the paths list and then
 * hands that list to a CompressAfterItemAdapter. The empty-state text appears only when the
 * database returns no rows. A database error is printed, and the grid is built with whatever paths
 * were collected.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.tupianyasuo.App;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.adapter.CompressAfterItemAdapter;
import com.braterex.tupianyasuo.bean.HistoryInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryActivity extends Activity {


    @BindView(R.id.empty_toast)
    TextView toastView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Filled once in onCreate before the adapter is created; the adapter receives this same list.
     */
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        titleView.setText(R.string.yasuo_jilu);
        rightBtn.setImageResource(R.mipmap.icon_home);
        // The right button gets a home icon but is hidden, so it cannot be tapped unless made
        // visible.
        rightBtn.setVisibility(View.GONE);


        try {
            List<HistoryInfo> infos = x.getDb(App.getDBConfig()).findAll(HistoryInfo.class);
            if (infos !=null && !infos.isEmpty()) {
                toastView.setVisibility(View.GONE);
                for (HistoryInfo info : infos) {
                    // A record whose file was deleted is skipped; for example, three rows with one
                    // missing file give two grid cells.
                    if (new File(info.getPath()).exists()) {
                        paths.add(info.getPath());
                    }
                }
            }

            else  {
                toastView.setVisibility(View.VISIBLE);
            }

        }catch (DbException e) {
            e.printStackTrace();
        }


        initRecyclerView();

    }

    private void initRecyclerView() {
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter( new CompressAfterItemAdapter(this,paths));

    }

    @OnClick({R.id.right_btn, R.id.back})
    public void onClick(View view) {
        // The home button opens MainActivity on top of this screen, while back simply closes this
        // one.
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
