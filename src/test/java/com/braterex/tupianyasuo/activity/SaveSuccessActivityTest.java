package com.braterex.tupianyasuo.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.braterex.tupianyasuo.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.android.camera.CropActivity;
import com.braterex.tupianyasuo.Host;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.FileUtil;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ScanShadow.class)
public class SaveSuccessActivityTest {
    /**
     * The intent comes either from Main's crop entry or is made by hand with the crop type extra,
     * as in the second test.
     */
    private static Activity crop(Intent intent) {
        return Robolectric.buildActivity(SaveSuccessActivity.class, intent).setup().get();
    }

    // Main's crop entry: pick, crop by the host, the JPEG is saved, shown and scanned.
    @Test
    public void cropEntryPicksCropsSavesAndScans() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_caijian);
        Activity screen = crop(shadowOf(main).getNextStartedActivity());
        // A 400x300 image is returned as the picker's selection, which makes the screen send its
        // crop request.
        pick(screen, image("p.jpg", 400, 300).getPath());
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", request.intent.getAction());
        handBack(screen, request.intent, Robolectric.buildActivity(CropActivity.class, new Intent(request.intent)).setup().get());
        File out = new File(((TextView) screen.findViewById(R.id.path)).getText().toString());
        // The saved file lands directly in the image folder; its path is read from the path
        // TextView.
        assertEquals(FileUtil.getImageDir(), out.getParent());
        Bitmap b = BitmapFactory.decodeFile(out.getPath());
        assertEquals("400x300", b.getWidth() + "x" + b.getHeight());
        // A JPEG starts with the bytes FF D8, so byte 1 being 0xD8 shows the file was written as
        // JPEG.
        assertEquals((byte) 0xD8, Files.readAllBytes(out.toPath())[1]);
        assertTrue(Host.ScanShadow.scanned.contains(out.getPath()));
        // After a successful crop the screen stays open to show the result.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelledPickFinishes() {
        // The crop type extra alone is enough for the screen to open the picker at once.
        Activity screen = crop(new Intent().putExtra("TYPE_INTENT", "TYPE_INTENT_CROP"));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, request).setup().get();
        // Back closes the picker without a selection; handing that result back is what makes the
        // screen finish.
        picker.onBackPressed();
        handBack(screen, request, picker);
        assertTrue(screen.isFinishing());
    }
}
