/*
 * Drives CompressActivity through the main screen and the picker under Robolectric, starting from
 * two JPEGs with swapped dimensions. Options are tapped by their index in each option group, and
 * expected sizes come from re-encoding the same files at the chosen quality, then compared with
 * the file lengths and the extras handed to CompressSuccessActivity.
 */
package com.braterex.tupianyasuo.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static com.braterex.tupianyasuo.Host.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braterex.tupianyasuo.Host;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ScanShadow.class)
public class CompressActivityTest {
    private File a, b;
    private CompressActivity act;

    @Before
    public void setUp() throws Exception {
        a = Host.image("a.jpg", 200, 150);
        b = Host.image("b.jpg", 150, 200);
        // Every test starts with this screen open on both images; some reopen it with other files.
        act = open(R.id.main_zhiliang_yasuo, CompressActivity.class, a.getPath(), b.getPath());
    }

    // Main screen entry, then the picker: the screen the picked paths open.
    static <T extends Activity> T open(int entry, Class<T> screen, String... paths) {
        // Granting first means the entry tap goes straight to the picker with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, entry);
        Host.pick(main, paths);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        shadowOf(main).clearNextStartedActivities();
        // Builds the screen from the intent the main screen started, so it sees the picked paths
        // as a real launch would.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // DialogPlus leaves the window only after its exit animation.
    static void press(View view) {
        click(view);
        settle();
    }

    private static void settle() {
        // Moves the looper's clock forward a second, so delayed callbacks run as well as queued
        // ones.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View child(int group, int i) {
        // i counts the group's children from 0 in layout order.
        return ((ViewGroup) act.findViewById(group)).getChildAt(i);
    }

    private static long jpeg(File f, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The expected size assumes the screen decodes the whole file and re-encodes it as JPEG at
        // that quality.
        BitmapFactory.decodeFile(f.getPath()).compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.size();
    }

    private Intent save() throws Exception {
        // performClick rather than Host.click, so the looper is not idled and the progress view
        // can be seen before the work ends.
        act.findViewById(R.id.save).performClick();
        assertNotNull("progress shown", act.findViewById(R.id.title));
        // Polls up to 200 times 50 ms, about 10 seconds, for the next screen.
        Host.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        settle();
        assertNull("progress closed", act.findViewById(R.id.title));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompressSuccessActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    // JPEG 25, overwrite: both shrink in place; the result has both sizes and their ratio.
    @Test
    public void jpeg25Overwrites() throws Exception {
        // before comes from file lengths, after from re-encoding at 25 before anything is written.
        long before = a.length() + b.length(), after = jpeg(a, 25) + jpeg(b, 25);
        press(child(R.id.geshi_all, 2));
        press(child(R.id.zhiliang_all, 2));
        press(child(R.id.save_all, 0));
        Intent next = save();
        assertEquals(after, a.length() + b.length());
        assertEquals(FileUtil.formatFileSize(before), next.getStringExtra("before_size"));
        assertEquals(FileUtil.formatFileSize(after), next.getStringExtra("after_size"));
        // The default 9 differs from any expected ratio, so a missing extra fails the next check.
        float ratio = next.getFloatExtra("after_progress", 9);
        assertEquals(after / (float) before, ratio, 1e-6);
        assertTrue(ratio < 1);
        assertEquals(List.of(a.getPath(), b.getPath()), next.getStringArrayListExtra("image_path"));
    }

    // Copy mode: originals keep their bytes; the copies are passed on and measured.
    @Test
    public void copyModeMeasuresCopies() throws Exception {
        byte[] a0 = Files.readAllBytes(a.toPath());
        long before = a0.length + b.length();
        press(child(R.id.save_all, 1));
        // Choosing copy mode shows the app's image folder as the destination.
        assertEquals(FileUtil.getImageDir(), ((TextView) act.findViewById(R.id.path_name)).getText());
        press(act.findViewById(R.id.i_kone));
        Intent next = save();
        // Copies keep the original file names inside that folder.
        File ca = new File(FileUtil.getImageDir(), "a.jpg"), cb = new File(FileUtil.getImageDir(), "b.jpg");
        assertArrayEquals(a0, Files.readAllBytes(a.toPath()));
        assertEquals(before, a.length() + b.length());
        assertEquals(List.of(ca.getPath(), cb.getPath()), next.getStringArrayListExtra("image_path"));
        // after is measured from the copies, while before stays the originals' total.
        long after = ca.length() + cb.length();
        assertEquals(FileUtil.formatFileSize(after), next.getStringExtra("after_size"));
        assertEquals(after / (float) before, next.getFloatExtra("after_progress", 9), 1e-6);
    }

    // Overwrite: a file that does not decode keeps its bytes and the others go on; with none
    // written, the progress closes with a toast.
    // Only native graphics fail to decode a file, as a device does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undecodableFileKeepsItsBytes() throws Exception {
        File bad = new File(a.getParentFile(), "c.jpg");
        Files.write(bad.toPath(), "not an image".getBytes());
        // c.jpg sits beside a.jpg and holds plain text.
        act = open(R.id.main_zhiliang_yasuo, CompressActivity.class, a.getPath(), bad.getPath());
        // Only the decodable file appears in the result.
        assertEquals(List.of(a.getPath()), save().getStringArrayListExtra("image_path"));
        assertArrayEquals("not an image".getBytes(), Files.readAllBytes(bad.toPath()));
        act = open(R.id.main_zhiliang_yasuo, CompressActivity.class, bad.getPath());
        // No Host.click here: the toast is awaited instead of a next screen.
        act.findViewById(R.id.save).performClick();
        Host.waitFor(() -> act.getString(R.string.yasuo_fail).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull("progress closed", act.findViewById(R.id.title));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertArrayEquals("not an image".getBytes(), Files.readAllBytes(bad.toPath()));
    }

    // Custom quality: OK sets quality and label; a later cancel keeps both.
    @Test
    public void customQualityOkSetsCancelKeeps() throws Exception {
        // Expected size at quality 10, taken while a is still untouched.
        long a10 = jpeg(a, 10);
        press(child(R.id.zhiliang_all, 3));
        ((SeekBar) act.findViewById(R.id.seek_bar)).setProgress(10);
        press(act.findViewById(R.id.ok));
        press(child(R.id.zhiliang_all, 3));
        ((SeekBar) act.findViewById(R.id.seek_bar)).setProgress(90);
        // Cancel after moving the bar to 90 must leave quality 10 in place.
        press(act.findViewById(R.id.cancel));
        assertEquals("10", ((TextView) child(R.id.zhiliang_all, 3)).getText());
        save();
        // a's length equals the quality 10 encoding, so the value set by OK reached the save.
        assertEquals(a10, a.length());
    }

    // Left on the first image and right on the last toast; the step between does not.
    @Test
    public void arrowsToastAtEnds() {
        click(act, R.id.left);
        assertEquals(act.getString(R.string.first_image), ShadowToast.getTextOfLatestToast());
        // From the first of two images, the first right moves on silently and the second hits the
        // end.
        click(act, R.id.right);
        click(act, R.id.right);
        assertEquals(act.getString(R.string.last_image), ShadowToast.getTextOfLatestToast());
        // Exactly two toasts: the middle step showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
