/*
 * Stand-in for the device's crop app, the host program that answers com.android.camera.action.CROP
 * and that these machines lack. It is not declared in the app's manifest: whoever plays the host
 * starts it for the crop intent and hands its result back. The app asks for no aspect, so it keeps
 * the whole image, writes it as JPEG where the intent's output says, and returns RESULT_OK.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap source = BitmapFactory.decodeFile(intent.getData().getPath());
        if (source == null || output == null) {
            finish();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
