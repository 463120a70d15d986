/*
 * Each test starts ShanpingActivity through the manifest's launch intent and checks which screen
 * follows. On first run that is the privacy dialog. Confirming stores "privacy" in shared
 * preferences and requests both PERMISSIONS, and granting them leads to a delayed start of
 * MainActivity. Main-looper time is advanced by hand with idleFor, so the 2 s delay is checked on
 * both sides of its edge. The last test clicks the dialog's two ClickableSpans and follows each
 * into HtmlActivity.
 */
package com.braterex.tupianyasuo.activity;

import static android.os.Looper.getMainLooper;
import static com.braterex.tupianyasuo.Host.click;
import static com.braterex.tupianyasuo.Host.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: splash, first-run consent, permissions, then the main screen 2 s later. Run alone it
 * is the app's start, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class ShanpingActivityTest {
    /**
     * Order matters: assertArrayEquals compares the requested permissions element by element
     * against this array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Robolectric resets application state between tests, so the preferences and grants of one
     * test do not carry into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches the activity the manifest names as launcher, as Android does.
     */
    private ShanpingActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShanpingActivity activity = (ShanpingActivity) Robolectric.buildActivity(ShanpingActivity.class, launcher).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void firstStartAsksConsentAndPermissionsThenOpensMainScreen() throws Exception {
        ShanpingActivity activity = launch();
        assertNotNull("privacy dialog", activity.findViewById(R.id.privacy_content));

        // Declining only shows the toast: the dialog stays up and no permission is requested.
        click(activity, R.id.privacy_not_confirm);
        assertEquals(app.getString(R.string.not_confirm_toast), ShadowToast.getTextOfLatestToast());
        assertNotNull("dialog stays", activity.findViewById(R.id.privacy_content));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        click(activity, R.id.privacy_confirm);
        // Confirming writes the "privacy" key before the permission request is made.
        assertTrue(new SharedPreferencesUtil(app).contain("privacy"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // The shadow grant is made first so that checks against the package agree with the granted
        // results passed to the callback.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // 1900 ms after the grant the splash is still open; the next 100 ms reach 2000 ms, when
        // MainActivity is started and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(MainActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
        System.out.println("screen: " + MainActivity.class.getSimpleName());
        // Building MainActivity with the grants in place completes the start when the test is run
        // alone.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void laterStartWithPermissionsSkipsDialogAndAsksNothing() throws Exception {
        // Presetting the consent key and both grants models a later start.
        new SharedPreferencesUtil(app).put("privacy", true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShanpingActivity activity = launch();
        assertNull(activity.findViewById(R.id.privacy_content));
        // After two full seconds, no request was made and MainActivity was still started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(MainActivity.class, nextStarted(activity));
    }

    @Test
    public void consentLinksOpenTheirPages() {
        ShanpingActivity activity = launch();
        TextView content = activity.findViewById(R.id.privacy_content);
        // The dialog text must carry exactly two links; pages pairs each span's index with the
        // page it must open.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"file:///android_asset/user.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
            RelativeLayout parent = html.findViewById(R.id.about_webview);
            assertEquals(pages[i], shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
        }
    }
}
