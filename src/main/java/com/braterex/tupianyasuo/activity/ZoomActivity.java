/*
 * Resizes the images named in the "image_path" intent extra to one chosen width and height. Each
 * path gets a BitmapInfo holding its measured size, kept in the same order as paths and as the
 * ViewPager pages. Two TextWatchers link the width and height fields, so editing one recomputes
 * the other from the current image's ratio, and each watcher detaches its partner while it writes.
 * Save scales every image on a worker thread, either over the original or into a copy, then posts
 * message 3 to MyHandler, which media-scans the written files and, after the last scan, opens
 * CompressSuccessActivity.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.adapter.ImagePageAdapter;
import com.braterex.tupianyasuo.bean.BitmapInfo;
import com.braterex.tupianyasuo.dialog.ProgressDialog;
import com.braterex.tupianyasuo.util.BitmapUtils;
import com.braterex.tupianyasuo.util.FileUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ZoomActivity extends Activity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.zoom_type_all)
    LinearLayout zoomTypeAllView;

    @BindView(R.id.save_all)
    LinearLayout saveAllView;

    @BindView(R.id.width_height_explain)
    TextView widthHeightExplainView;

    @BindView(R.id.width)
    EditText widthView;

    @BindView(R.id.height)
    EditText heightView;

    @BindView(R.id.left)
    ImageButton leftView;

    @BindView(R.id.right)
    ImageButton rightView;

    /**
     * Input paths; index i here is page i of the ViewPager and entry i of bitmapInfos.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths actually written by the last save, filled on the worker thread and read by MyHandler
     * after message 3.
     */
    private ArrayList<String> afterPaths = new ArrayList<>();

    private ArrayList<BitmapInfo> bitmapInfos = new ArrayList<>();

    private ProgressDialog progressDialog;
    private int viewPagerIndex = 0;

    /**
     * Index of the chosen child of zoomTypeAllView; 0 is the mode in which the two fields stay
     * linked.
     */
    private int zoomType = 0;

    /**
     * True overwrites each original file; false writes a copy named after it via
     * FileUtil.getImagePath.
     */
    private boolean isCover = true;

    private int currentBitmapIndex = 0;

    /**
     * Set by either watcher when the user starts editing and never cleared here; once true, page
     * changes stop refilling the fields, so the typed size stays shown for every image.
     */
    private boolean isModify = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        ButterKnife.bind(this);

        // Created before anything can post to it; the worker thread in zoom() relies on it being
        // non-null.
        handler = new MyHandler(this);

        initViewPager();

        initZoomType();

        initSaveAll();

        initWidthAndHeight();

        // Must follow initViewPager, which fills paths, and precede setWidthAndHeight(0), which
        // reads bitmapInfos.get(0).
        initAllWidthAndHeight();

        setWidthAndHeight(0);
    }

    private void initWidthAndHeight() {
        widthView.addTextChangedListener(widthWatcher);
        heightView.addTextChangedListener(heightWatcher);
    }

    private void initZoomType() {
        int count = zoomTypeAllView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = zoomTypeAllView.getChildAt(i);
            // The tag is the child's position, read back in the click handler to tell the modes
            // apart.
            childView.setTag(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Integer index = (Integer) v.getTag();

                    if (index == 0) {
                        widthHeightExplainView.setVisibility(View.VISIBLE);
                        // Removed first, so a tap while already active does not attach them twice.
                        widthView.removeTextChangedListener(widthWatcher);
                        heightView.removeTextChangedListener(heightWatcher);
                        widthView.addTextChangedListener(widthWatcher);
                        heightView.addTextChangedListener(heightWatcher);
                    } else {
                        // Any other mode detaches both watchers, so the two fields can be edited
                        // independently.
                        widthHeightExplainView.setVisibility(View.INVISIBLE);
                        widthView.removeTextChangedListener(widthWatcher);
                        heightView.removeTextChangedListener(heightWatcher);
                    }

                    zoomType = index;
                    showSelectItem(index, zoomTypeAllView);


                    // The choice is stored only on the current image's BitmapInfo, not on the
                    // others.
                    BitmapInfo bitmapInfo = bitmapInfos.get(currentBitmapIndex);
                    bitmapInfo.setZoomType(zoomType);
                }
            });
        }
    }

    private void initSaveAll() {
        int count = saveAllView.getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = saveAllView.getChildAt(i);
            childView.setTag(i);

            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag();
                    showSelectItem(index, saveAllView);

                    // Index 0 overwrites the originals; index 1 saves copies and shows where they
                    // go; any other child only changes the highlight.
                    switch (index) {
                        case 0:
                            isCover = true;

                            break;
                        case 1:
                            isCover = false;
                            showToastDialog();

                            break;
                    }
                }
            });
        }
    }

    /**
     * Highlights the child at index and resets all the others; every child of the group is cast to
     * Button, so the layout must hold only Buttons.
     */
    void showSelectItem(int index, ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();

        for (int i = 0; i < count; i++) {
            if (i == index) {

                viewGroup.getChildAt(i).setBackgroundResource(R.drawable.round_bg);
                ((Button)viewGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));

            } else {
                viewGroup.getChildAt(i).setBackgroundResource(R.drawable.cancel_round_bg);
                ((Button)viewGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private void initViewPager() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // The entries are copied into the field list, which the adapter and later saves then use.
        ArrayList<String> paths = intent.getStringArrayListExtra("image_path");
        if (paths == null) {
            finish();
            return;
        }
        this.paths.addAll(paths);


        ImagePageAdapter adapter = new ImagePageAdapter(this.paths, this);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ForegroundToBackgroundTransformer());

        // With zero or one image there is nothing to step to, so the arrow buttons are hidden.
        if (this.paths.size() < 2) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Once the user has typed a size, it is kept rather than replaced by the new
                // page's stored size.
                if (!isModify) {
                    setWidthAndHeight(index);
                }

                // Both indexes follow the page, so the arrows and the watchers act on the image
                // now shown.
                currentBitmapIndex = index;
                viewPagerIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setWidthAndHeight(int index) {
        // The watchers are detached while the text is set, so filling the fields neither
        // recomputes the other side nor sets isModify.
        widthView.removeTextChangedListener(widthWatcher);
        heightView.removeTextChangedListener(heightWatcher);
        widthView.setText(String.valueOf(bitmapInfos.get(index).getWidth()));
        heightView.setText(String.valueOf(bitmapInfos.get(index).getHeight()));
        widthView.addTextChangedListener(widthWatcher);
        heightView.addTextChangedListener(heightWatcher);

        for (BitmapInfo info:bitmapInfos){
            Log.d("ZoomActivity","info.getHeight():"+info.getHeight());
        }
    }

    private void initAllWidthAndHeight() {
        for (String path : paths) {
            // Element 0 is taken as the width and element 1 as the height; each image starts in
            // mode 0.
            int[] ints = BitmapUtils.getImageWidthHeight(path);
            BitmapInfo bitmapInfo = new BitmapInfo();
            bitmapInfo.setWidth(ints[0]);
            bitmapInfo.setHeight(ints[1]);
            bitmapInfo.setZoomType(0);
            bitmapInfos.add(bitmapInfo);
        }
    }


    public void showToastDialog() {

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_toast))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();

        // The i_kone view closes the dialog, and path_name shows the directory returned by
        // FileUtil.getImageDir().
        dialog.findViewById(R.id.i_kone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.path_name)).setText(FileUtil.getImageDir());
    }

    @OnClick({R.id.back, R.id.save, R.id.left, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.left:
                // With 3 images the index runs from 0 to 2; pressing left at 0 or right at 2 shows
                // a toast instead of moving.
                if (viewPagerIndex > 0) {
                    viewPagerIndex--;
                    // setCurrentItem also fires onPageSelected, which updates the fields and
                    // currentBitmapIndex.
                    viewPager.setCurrentItem(viewPagerIndex, true);
                } else {
                    Toast.makeText(this, R.string.first_image, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.right:
                if (viewPagerIndex < paths.size() - 1) {
                    viewPagerIndex++;
                    viewPager.setCurrentItem(viewPagerIndex, true);
                } else {
                    Toast.makeText(this, R.string.last_image, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.save:
                // A fresh progress dialog is created for each save; either zoom() or MyHandler
                // hides it.
                progressDialog = new ProgressDialog(this);
                progressDialog.showDialog();
                progressDialog.setTitle(getResources().getString(R.string.dialog_yasuo_title));
                zoom();
                break;
        }
    }

    private void zoom() {

        // An empty field counts as 0. The same width and height are applied to every image, not
        // the per-image sizes kept in bitmapInfos.
        final int width = TextUtils.isEmpty(widthView.getText()) ? 0 : Integer.parseInt(widthView.getText().toString());
        final int height = TextUtils.isEmpty(heightView.getText()) ? 0 : Integer.parseInt(heightView.getText().toString());

        // An empty, zero or negative size is rejected before any file is touched.
        if (width < 1 || height < 1) {
            Toast.makeText(this, R.string.width_xiaoyu_one, Toast.LENGTH_SHORT).show();
            // 尺寸无效时不能缩放
            progressDialog.hideDialog();
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared so that only this run's outputs are scanned and passed on.
                afterPaths.clear();
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    // Each file is decoded whole and then scaled with filtering to exactly width
                    // by height, so the output's aspect ratio follows the fields.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);

                    FileOutputStream out = null;
                    try {
                        // A file that does not decode gives a null bitmap, and this throws before
                        // its stream opens.
                        Bitmap bitmapzoom = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        if (isCover) {
                            // Passing false truncates the original before the new data is written.
                            out = new FileOutputStream(new File(path), false);
                        } else {
                            path = FileUtil.getImagePath(new File(path).getName());

                            Log.d("ZoomActivity", "filepath = " + path);
                            out = new FileOutputStream(path, false);
                        }
                        // Recorded once the stream is open and before compressing; an image that
                        // fails at decode or at open is skipped and the loop goes on. For example,
                        // three paths where the second does not decode leave two entries.
                        afterPaths.add(path);
                        // The format follows the output name's ending, and the test is
                        // case-sensitive: "a.png" becomes PNG, "a.webp" becomes WEBP, and anything
                        // else, "a.PNG" included, becomes JPEG, all at quality 100.
                        if (path.endsWith("png")) {
                            bitmapzoom.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else if (path.endsWith("webp")) {
                            bitmapzoom.compress(Bitmap.CompressFormat.WEBP, 100, out);
                        } else {
                            bitmapzoom.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }

                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        Log.e("saveBitmap err11 = ", e.toString());
                    } finally {
                        try {
                            // out may already have been closed in the try block; closing a
                            // FileOutputStream a second time does nothing.
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            Log.e("saveBitmap err11 = ", e.toString());
                        }
                    }
                }

                // Sent even when every image failed, so the handler can report an empty result.
                handler.sendEmptyMessage(3);
            }
        });

        thread.start();
    }

    TextWatcher widthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d("ZoomActivity", "widthView heightView beforeTextChanged");
            // Detached for the length of this edit, so that writing heightView below does not call
            // back into heightWatcher; afterTextChanged attaches it again.
            heightView.removeTextChangedListener(heightWatcher);
            isModify = true;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d("ZoomActivity","widthView charSequence:"+charSequence);
            if (!TextUtils.isEmpty(charSequence)) {
                // Runs on each keystroke: with a ratio of 0.75, typing "800" gives 6 after "8", 60
                // after "80" and 600 after "800"; the cast to int drops the fraction, so 333 gives
                // 249.
                float height = Float.valueOf((charSequence).toString()) * BitmapUtils.getHeightRatioWidth(paths.get(currentBitmapIndex));
                Log.d("ZoomActivity","height:"+height);
                // A result under 1, such as 0.75 from "1" with that ratio, shows a toast and
                // leaves heightView and bitmapInfos unchanged.
                if (height < 1) {
                    Toast.makeText(ZoomActivity.this, R.string.width_xiaoyu_one, Toast.LENGTH_SHORT).show();
                } else{
                    heightView.setText(String.valueOf((int) (height)));

                    // Only the current image's BitmapInfo gets the new size.
                    BitmapInfo bitmapInfo = bitmapInfos.get(currentBitmapIndex);
                    bitmapInfo.setHeight((int) (height));

                    bitmapInfo.setWidth((int) (Float.parseFloat((charSequence).toString())));

                    for (BitmapInfo info:bitmapInfos){
                        Log.d("ZoomActivity","info.getHeight():"+info.getHeight());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            heightView.addTextChangedListener(heightWatcher);

        }
    };

    TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d("ZoomActivity", "heightView beforeTextChanged");
            // Detached while this edit writes widthView, and reattached in afterTextChanged.
            widthView.removeTextChangedListener(widthWatcher);
            isModify = true;

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.d("ZoomActivity","heightView charSequence:"+charSequence);
            if (!TextUtils.isEmpty(charSequence)) {
                // The same rule in the other direction: a ratio of 1.5 and a typed height of 400
                // give a width of 600.
                float width = Float.valueOf((charSequence).toString()) * BitmapUtils.getWidthRatioHeight(paths.get(currentBitmapIndex));
                Log.d("ZoomActivity","width:"+width);
                if (width < 1) {
                    Toast.makeText(ZoomActivity.this, R.string.width_xiaoyu_one, Toast.LENGTH_SHORT).show();
                } else {
                    widthView.setText(String.valueOf((int) (width)));
                    BitmapInfo bitmapInfo = bitmapInfos.get(currentBitmapIndex);
                    bitmapInfo.setWidth((int) (width));
                    bitmapInfo.setHeight((int) (Float.parseFloat((charSequence).toString())));
                }
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            widthView.addTextChangedListener(widthWatcher);

        }
    };

    private MyHandler handler;

    /**
     * Static and holding only a weak reference, so a message still queued does not keep a closed
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ZoomActivity> activityWeakReference;

        public MyHandler(ZoomActivity activity) {
            activityWeakReference = new WeakReference<ZoomActivity>(activity);

        }

        /**
         * Scan callbacks received for the current save; reset on each message 3.
         */
        int count = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ZoomActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 3:
                        // progressDialog is created only by the save button, which is also the
                        // only path that posts message 3.
                        if (activity.progressDialog != null) {
                            final int size = activity.afterPaths.size();
                            if (size == 0) {
                                // No file was written, so no scan will call back.
                                activity.progressDialog.hideDialog();
                                Toast.makeText(activity, R.string.yasuo_fail, Toast.LENGTH_SHORT).show();
                            }
                            count = 0;
                            for (int i = 0; i < size; i++) {
                                String[] paths = new String[1];
                                paths[0] = activity.afterPaths.get(i);


                                // Each output file is scanned on its own, so the success screen
                                // must wait for all size callbacks.
                                MediaScannerConnection.scanFile(activity,
                                        paths, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.i("ZoomActivity", "onScanCompleted" + path);
                                                count++;

                                                // For example, with three files the third callback
                                                // brings count to 3, which hides the dialog and
                                                // opens the success screen with the written paths.
                                                if (size == count) {
                                                    activity.progressDialog.hideDialog();


                                                    Intent intent = new Intent(activity, CompressSuccessActivity.class);
                                                    intent.putExtra("from_type", "from_zoom_type");
                                                    intent.putStringArrayListExtra("image_path", activity.afterPaths);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        }


                        break;
                }
            }
        }
    }
}
