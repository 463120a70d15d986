/*
 * Runs a pick-then-crop sequence through two activity results: the picker's result stores the
 * output path in cropPath and starts the crop, and the crop's result reads that same field to show
 * and scan the file. Request codes keep the two results apart. Without the expected extra,
 * onCreate opens nothing and the screen only shows its header.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.FileUtil;
import com.braterex.tupianyasuo.util.MyGlideEngine;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * Crop flow: with TYPE_INTENT_CROP it picks one image, hands it to the system's crop action with a
 * new JPEG under FileUtil.getImageDir() as output, then shows the saved image and its path. A
 * cancelled pick or crop finishes the screen.
 */
public class SaveSuccessActivity extends Activity {
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CROP = 1;

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.path)
    TextView pathView;

    private String cropPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_success);
        ButterKnife.bind(this);
        titleView.setText(R.string.save_success);
        rightBtn.setImageResource(R.mipmap.icon_home);

        // Comparing from the constant makes a missing extra read as false rather than throw.
        if ("TYPE_INTENT_CROP".equals(getIntent().getStringExtra("TYPE_INTENT"))) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .thumbnailScale(0.85f)
                    .imageEngine(new MyGlideEngine())
                    .forResult(REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes first for both requests, so cancelling either the picker or the crop
        // closes the screen.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.isEmpty()) {
                finish();
                return;
            }
            // getImagePath creates the folder if needed; a clock reading of 1234 would give
            // crop_1234.jpg there.
            cropPath = FileUtil.getImagePath("crop_" + System.currentTimeMillis() + ".jpg");
            // File URIs are allowed because the manifest targets 23.
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Only the first path is used, which matches maxSelectable(1).
            intent.setDataAndType(Uri.fromFile(new File(paths.get(0))), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // cropPath is the value set when the pick returned; the crop was asked to write there
            // through EXTRA_OUTPUT.
            pathView.setText(cropPath);
            Glide.with(this).load(cropPath).into(imageView);
            // The scan makes the new file known to the media store; no callback is needed here.
            MediaScannerConnection.scanFile(this, new String[]{cropPath}, new String[]{"image/*"}, null);
        }
    }

    @OnClick({R.id.back, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_btn:
                // Starts MainActivity without finishing this screen, so it stays below on the back
                // stack.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
