/*
 * Acts as the home screen, whose buttons start image compression, scaling, cropping, the history
 * list or settings. Each click first passes a storage permission check. When the check fails,
 * MainActivityPermissionsDispatcher requests the permissions and replays the same click once they
 * are granted. The compression and scaling buttons open a Matisse picker for up to 15 images with
 * request codes 0 and 1. onActivityResult then sends the chosen paths to CompressActivity or
 * ZoomActivity under the "image_path" extra. Back shows a BackDialog instead of closing, and
 * resume and pause are reported to MobclickAgent.
 */
package com.braterex.tupianyasuo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.dialog.BackDialog;
import com.braterex.tupianyasuo.util.MyGlideEngine;
import com.braterex.tupianyasuo.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ArrayList<String> mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.main_caijian, R.id.main_setting, R.id.main_history, R.id.main_suofang, R.id.main_zhiliang_yasuo})
    public void onClick(View view) {
        // A false result means the dispatcher has taken over this click; once permission is
        // granted it calls onClick again with the same view, and this check then passes.
        if (!isHasPermission(view)) return;
        switch (view.getId()) {
            case R.id.main_zhiliang_yasuo:
                // Request code 0 marks a quality-compression pick and 1 a scaling pick, and
                // onActivityResult tells them apart by this code; either way at most 15 images.
                toGoPhotoGallery(15, 0);
                break;
            case R.id.main_suofang:
                toGoPhotoGallery(15, 1);
                break;
            case R.id.main_caijian: {
                Intent intent = new Intent(this, SaveSuccessActivity.class);
                // Cropping skips the picker and passes its mode to SaveSuccessActivity in the
                // TYPE_INTENT extra.
                intent.putExtra("TYPE_INTENT","TYPE_INTENT_CROP");
                startActivity(intent);
            } break;
            case R.id.main_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.main_setting:
                startActivity(new Intent(this, PersonActivity.class));
                break;
        }
    }

    /**
     * Opens the picker for images only, numbering selections in order, capping them at max and
     * scaling thumbnails to 0.85 of the cell size. The result returns to onActivityResult with
     * requestId as the request code.
     */
    void toGoPhotoGallery(int max, int requestId) {

        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(max)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .forResult(requestId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or any request code other than 0 or 1, does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // obtainPathResult is declared to return a List, and the cast relies on it being an
            // ArrayList, which putStringArrayListExtra needs.
            ArrayList<String> paths = (ArrayList<String>) Matisse.obtainPathResult(data);
            // A null or empty selection shows a toast and opens no screen.
            if (paths == null || paths.size() < 1) {
                Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, CompressActivity.class);
            intent.putStringArrayListExtra("image_path", paths);
            startActivity(intent);
        } else if (1 == requestCode && resultCode == RESULT_OK) {
            ArrayList<String> paths = (ArrayList<String>) Matisse.obtainPathResult(data);
            if (paths == null || paths.size() < 1) {
                Toast.makeText(this, R.string.no_image_select, Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("Matisse", "mSelected: " + mSelected);
            Intent intent = new Intent(this, ZoomActivity.class);
            intent.putStringArrayListExtra("image_path", paths);
            startActivity(intent);
        }
    }

    /**
     * Tests storage access with the app's own Utils. When the test fails, it starts the dispatcher
     * flow and returns false so the caller stops this pass.
     */
    private boolean isHasPermission(View view) {

        //动态添加对权限请求的校验
        if (!Utils.isHasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !Utils.isHasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            MainActivityPermissionsDispatcher.onClickWithPermissionCheck(this, view);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can replay the pending click or show the rationale
        // toast.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, Back never closes the activity directly; the dialog handles
        // it.
        new BackDialog(this).showDialog();
    }

    /**
     * 告知权限请求被拒绝
     */
    public void showRationaleForStorage() {
        Toast.makeText(this, R.string.storage_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume is paired with the onPause below so the analytics agent can time the visit
        // to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
