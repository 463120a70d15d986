/*
 * Checks the settings screen from end to end under Robolectric. The storage grants let
 * MainActivity be built. The intent recorded by its settings click is then replayed to build
 * PersonActivity, and each entry's recorded intent is replayed to build HtmlActivity, whose
 * WebView shadow reports the url it loaded. At the end, back on the settings screen must finish
 * it.
 */
package com.braterex.tupianyasuo.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.braterex.tupianyasuo.Host.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.braterex.tupianyasuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {
    // Main's settings entry opens each page in HtmlActivity; back finishes.
    @Test
    public void settingsOpensEachPageAndBackFinishes() {
        // The grants are made before MainActivity is built, so they are already in place during
        // its setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_setting);
        // Robolectric only records a started activity, so the intent is taken from main's shadow
        // and built by hand.
        Activity person = Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // ids and urls are parallel arrays: index i pairs an entry with the page it must open, for
        // example person_help with the remote page at index 2.
        int[] ids = {R.id.person_user, R.id.person_privacy, R.id.person_help};
        String[] urls = {"file:///android_asset/user.html", "file:///android_asset/privacy.html",
                "https://bmob-cdn-18039.bmobcloud.com/2020/09/06/50e2f29640125974803a24f70c55156d.html"};
        for (int i = 0; i < ids.length; i++) {
            click(person, ids[i]);
            Activity html = Robolectric.buildActivity(HtmlActivity.class, shadowOf(person).getNextStartedActivity()).setup().get();
            RelativeLayout parent = html.findViewById(R.id.about_webview);
            // The AgentWeb replacement adds its WebView to about_webview, so child 0 is read as
            // the view that loaded the page.
            assertEquals(urls[i], shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
        }
        click(person, R.id.back);
        assertTrue(person.isFinishing());
    }
}
