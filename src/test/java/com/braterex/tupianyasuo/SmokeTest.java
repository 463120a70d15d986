package com.braterex.tupianyasuo;

import android.app.Activity;
import com.braterex.tupianyasuo.activity.ShanpingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Activity a = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("OK " + a);
    }
}
