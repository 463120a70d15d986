/*
 * Lets the user page through the image files passed in the intent extra "image_path", pick an
 * output format, a quality level and whether to overwrite the originals, and then re-encode every
 * image on a worker thread. The button groups store their choices in format, qualityLevel and
 * isCover, and compress() reads those fields when save is tapped. When the thread ends it posts
 * HIDE_DIALOG to MyHandler on the main thread. MyHandler has each written file scanned, and once
 * every scan has called back it totals the new sizes and opens CompressSuccessActivity with both
 * sizes, their ratio and the written paths. initViewPager runs first in onCreate because it fills
 * paths and beforeTotalSize, which later steps rely on.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.adapter.ImagePageAdapter;
import com.braterex.tupianyasuo.dialog.ProgressDialog;
import com.braterex.tupianyasuo.util.FileUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompressActivity extends Activity {

    private static final int REQUEST_DOC = 1001;

    /**
     * Created in onCreate on the main thread, so messages sent from the compress thread are
     * handled on the main thread.
     */
    private MyHandler handler;

    /**
     * The only message code MyHandler acts on; it is sent once per compress run, after the worker
     * loop ends.
     */
    private static final int HIDE_DIALOG = 1;

    /**
     * Byte totals of the inputs, set in initViewPager, and of the written files, set after all
     * media scans finish; their ratio becomes after_progress.
     */
    private long beforeTotalSize;
    private long afterTotalSize;
    /**
     * Readable forms of the two totals from FileUtil.formatFileSize, passed to the result screen
     * as strings.
     */
    private String beforeSize;
    private String afterSize;

    @BindView(R.id.geshi_all)
    LinearLayout geshiAllView;
    @BindView(R.id.save_all)
    LinearLayout saveAllView;
    @BindView(R.id.zhiliang_all)
    LinearLayout zhiliangAllView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.left)
    ImageButton leftView;
    @BindView(R.id.right)
    ImageButton rightView;

    /**
     * Chosen through geshiAllView; it starts null, which matches the first format button.
     */
    private Bitmap.CompressFormat format;
    /**
     * Quality passed to Bitmap.compress; 80 matches the first quality button, and the custom
     * dialog can set it to the seek bar position.
     */
    private int qualityLevel = 80;
    /**
     * Seek bar position, kept between openings of the custom quality dialog.
     */
    private int seekBarQualityLevel = 5;

    /**
     * Input paths from the intent. afterPaths holds the files written by the latest run, in input
     * order, and skips inputs that failed before their output stream opened.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> afterPaths = new ArrayList<>();

    /**
     * Index of the shown page, refreshed from the pager on each click before the arrows move it.
     */
    private int viewPagerIndex = 0;
    /**
     * True writes over each input file and false writes a new file elsewhere; defaults to the
     * first save option.
     */
    private boolean isCover = true;

    /**
     * Created anew on each save tap and hidden by MyHandler when the run ends.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yasuo);
        // Binding must come before the init methods, because they all use the bound views.
        ButterKnife.bind(this);
        handler = new MyHandler(this);
        // initViewPager may call finish(), but the other init steps still run; they only attach
        // click listeners.
        initViewPager();
        initZhiliang();
        initGeshi();
        initSaveAll();
    }

    private void initViewPager() {
        Intent intent = getIntent();
        // Without an intent or the image_path list there is nothing to compress, so the screen
        // closes.
        if (intent == null) {
            finish();
            return;
        }

        ArrayList<String> paths = intent.getStringArrayListExtra("image_path");
        if (paths == null) {
            finish();
            return;
        }

        // The field list is the one the adapter and compress() share, so it outlives the intent.
        this.paths.addAll(paths);

        viewPager.setAdapter(new ImagePageAdapter(this.paths, this));
        viewPager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        // With zero or one image the arrows have nowhere to move, so they are hidden.
        if (this.paths.size() < 2) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }
        // Sum of FileUtil.getFileSize over every input. For example, files of 400000 and 800000
        // give 1200000, which becomes the denominator of the ratio sent to the result screen.
        beforeTotalSize = 0;
        for (String path : this.paths) {
            long size = FileUtil.getFileSize(new File(path));
            beforeTotalSize += size;
        }
        beforeSize = FileUtil.formatFileSize(beforeTotalSize);
        Log.d("CompressActivity", "beforeSize = " + beforeSize);
    }

    private void initSaveAll() {
        // Each child is tagged with its index so the one shared listener knows which option was
        // tapped; the children must be Buttons because showSelectItem casts them.
        int count = saveAllView.getChildCount();
        for (int index = 0; index < count; index++) {
            saveAllView.getChildAt(index).setTag(index);
            saveAllView.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = (int) v.getTag();
                    showSelectItem(pos, saveAllView);
                    switch (pos) {
                        case 0:
                            isCover = true;
                            break;
                        case 1:
                            // The second option writes copies instead of overwriting, and
                            // showToastDialog shows the folder from FileUtil.getImageDir.
                            isCover = false;
                            showToastDialog();
                            break;
                    }
                }
            });
        }
    }

    private void initZhiliang() {
        // Children are tagged with their index as in initSaveAll. Positions 0 to 2 set the fixed
        // qualities 80, 50 and 25 and highlight at once. Position 3 opens the seek bar dialog and
        // is highlighted only when that dialog's OK is tapped.
        int count = zhiliangAllView.getChildCount();
        for (int index = 0; index < count; index++) {
            zhiliangAllView.getChildAt(index).setTag(index);
            zhiliangAllView.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = (int) v.getTag();
                    switch (pos) {
                        case 0:
                            qualityLevel = 80;
                            showSelectItem(pos, zhiliangAllView);
                            break;
                        case 1:
                            qualityLevel = 50;
                            showSelectItem(pos, zhiliangAllView);
                            break;
                        case 2:
                            qualityLevel = 25;
                            showSelectItem(pos, zhiliangAllView);
                            break;
                        case 3:
                            showDialog();
                            break;
                    }
                }
            });
        }
    }

    private void initGeshi() {
        // Uses the same tagging as the other groups. The highlight happens before the format is
        // set, and a position past 3 changes only the highlight.
        int count = geshiAllView.getChildCount();
        for (int index = 0; index < count; index++) {
            geshiAllView.getChildAt(index).setTag(index);
            geshiAllView.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = (int) v.getTag();
                    showSelectItem(pos, geshiAllView);
                    switch (pos) {
                        case 0:
                            // null keeps each image's own format
                            format = null;
                            break;
                        case 1:
                            format = Bitmap.CompressFormat.PNG;
                            break;
                        case 2:
                            format = Bitmap.CompressFormat.JPEG;
                            break;
                        case 3:
                            format = Bitmap.CompressFormat.WEBP;
                            break;
                    }
                }
            });
        }
    }

    /**
     * Highlights the child at pos and resets all others, so at most one option in a group looks
     * selected. A pos outside the child range leaves none highlighted, and any child that is not a
     * Button makes the cast throw ClassCastException.
     */
    void showSelectItem(int pos, ViewGroup parent) {
        int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            if (index == pos) {
                parent.getChildAt(index).setBackgroundResource(R.drawable.round_bg);
                ((Button)parent.getChildAt(index)).setTextColor(getResources().getColor(R.color.white));
            } else {
                parent.getChildAt(index).setBackgroundResource(R.drawable.cancel_round_bg);
                ((Button)parent.getChildAt(index)).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    public void showDialog() {
        // The item listener does nothing, because this dialog is driven by its own cancel and OK
        // views.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_zidingyi_zhiliang))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();

        dialog.show();

        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
        // The bar starts at the stored seekBarQualityLevel, which is 5 on the first opening.
        seekBar.setProgress(seekBarQualityLevel);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored on every move, not only on OK. A cancelled dialog therefore leaves its
                // last position as the next starting point, while qualityLevel keeps its old
                // value.
                seekBarQualityLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK makes the custom value the active quality: a bar left at 40 sets qualityLevel
                // to 40 and the fourth button reads "40".
                showSelectItem(3, zhiliangAllView);
                qualityLevel = seekBarQualityLevel;
                ((Button)zhiliangAllView.getChildAt(3)).setText(String.valueOf(qualityLevel));
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.left, R.id.right, R.id.save})
    public void onClick(View view) {
        // The pages may have been swiped since the last arrow tap.
        viewPagerIndex = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.left:
                // The bounds checks keep the index within 0 to paths.size() - 1; at either end a
                // toast is shown instead of moving.
                if (viewPagerIndex > 0) {
                    viewPagerIndex--;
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
                progressDialog = new ProgressDialog(this);
                // Shown before compress() starts, so it stays up for the whole worker run.
                progressDialog.showDialog();
                progressDialog.setTitle(getResources().getString(R.string.dialog_yasuo_title));
                compress();
                break;
        }
    }

    private void compress() {
        // Runs on a new thread so decoding and encoding do not block the main thread. format,
        // qualityLevel and isCover are read fresh as each image is reached.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared so that only this run's files are scanned and reported.
                afterPaths.clear();
                for (String path : paths) {
                    Log.d("CompressActivity", "path = " + path + " ,format = " + format + " ,qualityLevel = " + qualityLevel);
                    // decodeFile returns null for an undecodable file. The check below then
                    // throws before the stream opens, so the file keeps its bytes, and the catch
                    // logs it.
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    try {
                        if (bm == null) {
                            throw new IOException("cannot decode " + path);
                        }
                        String filepath = path;
                        FileOutputStream bos;
                        // In overwrite mode the stream opens on the input path itself. The image
                        // is already decoded into bm, so truncating the file here loses nothing
                        // the encode needs.
                        if (isCover) {
                            bos = new FileOutputStream(new File(filepath), false);
                        } else {
                            // Otherwise the output path comes from FileUtil.getImagePath using
                            // only the input's file name; for example, /a/b/photo.jpg passes
                            // photo.jpg.
                            filepath = FileUtil.getImagePath(new File(filepath).getName());
                            Log.d("CompressActivity", "filepath = " + filepath);
                            bos = new FileOutputStream(filepath, false);
                        }
                        // Listed as soon as the stream is open, so a file whose encode or close
                        // then throws is still listed and scanned.
                        afterPaths.add(filepath);
                        if (format == null) {
                            // The format follows the destination path's ending, case-sensitively:
                            // photo.png gives PNG, while photo.PNG or photo.jpg fall through to
                            // JPEG. PNG is lossless, so the quality value has no effect on it.
                            if (filepath.endsWith("png")) {
                                bm.compress(Bitmap.CompressFormat.PNG, qualityLevel, bos);
                            } else if (filepath.endsWith("webp")) {
                                bm.compress(Bitmap.CompressFormat.WEBP, qualityLevel, bos);
                            } else {
                                bm.compress(Bitmap.CompressFormat.JPEG, qualityLevel, bos);
                            }
                        } else {
                            // An explicit format applies to every file whatever its extension, so
                            // a .png path may receive JPEG data.
                            bm.compress(format, qualityLevel, bos);
                        }
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                        // Each failure is logged and the loop moves on to the next path.
                        Log.e("saveBitmap err11 = ", e.toString());
                    }
                }
                // Sent after every path has been tried, even if all of them failed, so the
                // progress dialog can be dismissed.
                handler.sendEmptyMessage(HIDE_DIALOG);
            }
        }).start();
    }

    /**
     * Shows the folder that copies are written to, taken from FileUtil.getImageDir; the i_kone
     * view closes the dialog.
     */
    public void showToastDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(this)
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

        dialog.findViewById(R.id.i_kone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView path = (TextView) dialog.findViewById(R.id.path_name);
        path.setText(FileUtil.getImageDir());
    }

    /**
     * Counts the media scans that have called back in the current run; MyHandler resets it to 0
     * before scanning starts.
     */
    private int count = 0;

    /**
     * Static and holding only a weak reference, so a pending message does not keep a finished
     * activity in memory; if the activity is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CompressActivity> activityWeakReference;

        public MyHandler(CompressActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CompressActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case HIDE_DIALOG:
                    // progressDialog is set only by the save tap, so without it the message is
                    // ignored.
                    if (activity.progressDialog != null) {
                        // Each written file is scanned for the media store. The result screen
                        // opens only when the callback count equals the number of written files.
                        final int pathSize = activity.afterPaths.size();
                        if (pathSize == 0) {
                            // No file was written, so no scan will call back.
                            activity.progressDialog.hideDialog();
                            Toast.makeText(activity, R.string.yasuo_fail, Toast.LENGTH_SHORT).show();
                        }
                        // Reset before the loop so that callbacks from an earlier save do not
                        // carry over.
                        activity.count = 0;
                        for (String path : activity.afterPaths) {
                            MediaScannerConnection.scanFile(activity, new String[]{path}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("CompressActivity","onScanCompleted" + path);
                                    activity.count++;
                                    // pathSize is captured before any scan starts. The last
                                    // callback, such as the third of three, totals the output
                                    // sizes, hides the dialog and opens the result screen.
                                    if (pathSize == activity.count) {
                                        activity.afterTotalSize = 0;
                                        for (String path1 : activity.afterPaths) {
                                            activity.afterTotalSize += FileUtil.getFileSize(new File(path1));
                                        }
                                        activity.afterSize = FileUtil.formatFileSize(activity.afterTotalSize);
                                        Log.d("CompressActivity", "afterSize = " + activity.afterSize);
                                        activity.progressDialog.hideDialog();
                                        Intent intent = new Intent(activity, CompressSuccessActivity.class);
                                        intent.putExtra("before_size", activity.beforeSize);
                                        intent.putExtra("after_size", activity.afterSize);
                                        // Ratio of the new total to the old one as a float; for
                                        // example, 300000 / 1200000f = 0.25, which the result
                                        // screen shows as 25.
                                        intent.putExtra("after_progress", activity.afterTotalSize / (activity.beforeTotalSize * 1.0f));
                                        // Passes afterPaths, so the result screen lists only the
                                        // files that were written.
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
