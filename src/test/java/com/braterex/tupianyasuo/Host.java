package com.braterex.tupianyasuo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the host's part that Robolectric leaves undone: images on shared storage, the user's taps
 * in the picker, results handed back, and media scans that call back.
 */
public final class Host {

    private Host() {
    }

    /**
     * A JPEG of the given size with varied pixels, so quality changes its size.
     */
    public static File image(String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 7 % 256, y * 13 % 256, x * y % 256));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * ButterKnife's click debounce resets on the main looper, so it is idled after each tap.
     */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, while background threads work.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the picker that caller asked for, ticks the given paths and applies, then hands the
     * result back to caller. Returns the picker.
     */
    public static MatisseActivity pick(Activity caller, String... paths) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(caller).clearNextStartedActivities();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, request.intent).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        for (String path : paths) {
            int position = indexOf(grid, path);
            grid.performItemClick(null, position, position);
        }
        click(picker, android.R.id.button1);
        handBack(caller, request.intent, picker);
        return picker;
    }

    /**
     * Hands the finished activity's result to caller, as the host does on return.
     */
    public static void handBack(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private static int indexOf(GridView grid, String path) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(path)) {
                return i;
            }
        }
        throw new AssertionError("the picker does not list " + path);
    }

    public static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Completes each media scan at once, as the host's scanner does later, and records the paths.
     */
    @Implements(MediaScannerConnection.class)
    public static class ScanShadow {
        public static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                if (callback != null) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }
        }
    }
}
