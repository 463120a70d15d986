/*
 * Checks MainActivity's entries under Robolectric: the storage permission request and its answers,
 * the picker's settings and result, which screen each entry opens, and the exit confirmation. Two
 * tests grant storage up front to skip the request; answer plays the user's reply to a request the
 * activity made.
 */
package com.braterex.tupianyasuo.activity;

import static com.braterex.tupianyasuo.Host.click;
import static com.braterex.tupianyasuo.Host.nextStarted;
import static com.braterex.tupianyasuo.Host.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.braterex.tupianyasuo.Host;
import com.braterex.tupianyasuo.R;
import com.zhihu.matisse.SelectionCreator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters, since answer compares it element by element with what the activity requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Drops starts made before the reply, so checks after it see only what the reply caused.
        shadowOf(activity).clearNextStartedActivities();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant goes to the shadow application before the result arrives, so a fresh
            // permission check by the activity also passes.
            shadowOf(app).grantPermissions(STORAGE);
        }
        // Both permissions get the same answer.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{result, result});
        Host.idle();
    }

    @Test
    public void grantedStorageReplaysTapAndPickedImagesOpenCompression() throws Exception {
        String first = Host.image("a.jpg", 40, 30).getPath();
        String second = Host.image("b.jpg", 30, 30).getPath();
        MainActivity activity = start();
        click(activity, R.id.main_zhiliang_yasuo);
        // With the grant, the earlier tap is carried out without a second click, which opens the
        // picker.
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // SelectionCreator.current holds the latest picker settings: compression allows up to 15
        // images.
        assertEquals(15, SelectionCreator.current.maxSelectable);
        pick(activity, first, second);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompressActivity.class.getName(), intent.getComponent().getClassName());
        // Paths arrive in the order they were ticked.
        assertEquals(Arrays.asList(first, second), intent.getStringArrayListExtra("image_path"));
    }

    @Test
    public void refusedStorageToastsAndOpensNothing() {
        MainActivity activity = start();
        click(activity, R.id.main_suofang);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        // A refusal leaves no picker request behind.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void resizePickOpensZoomAndEmptyPickToasts() throws Exception {
        // Granted before start, so the entry tap opens the picker directly.
        shadowOf(app).grantPermissions(STORAGE);
        String path = Host.image("c.png", 20, 20).getPath();
        MainActivity activity = start();
        click(activity, R.id.main_suofang);
        pick(activity, path);
        assertEquals(ZoomActivity.class, nextStarted(activity));

        click(activity, R.id.main_suofang);
        // Applying with nothing ticked gives an empty result, which toasts and starts nothing.
        pick(activity);
        assertEquals(app.getString(R.string.no_image_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void historyAndSettingsOpenTheirScreens() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity activity = start();
        click(activity, R.id.main_history);
        // nextStarted consumes the start, so the next check sees only the settings screen.
        assertEquals(HistoryActivity.class, nextStarted(activity));
        click(activity, R.id.main_setting);
        assertEquals(PersonActivity.class, nextStarted(activity));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start();
        // Back shows a confirmation; cancel keeps the activity, OK finishes it.
        activity.onBackPressed();
        click(activity, R.id.cancel);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(activity, R.id.ok);
        assertTrue(activity.isFinishing());
    }
}
