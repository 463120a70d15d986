/*
 * Tests ZoomActivity opened from main's zoom entry with a 400x300 and a 300x300 image. The width
 * and height fields start from the first image. In keep-ratio mode the height follows the width,
 * and save resizes the images, then starts CompressSuccessActivity with from_zoom_type and the
 * written paths. ScanShadow.scanned is a shared static list, so setUp clears it before each test.
 * size reads dimensions with inJustDecodeBounds, which fills outWidth and outHeight without
 * decoding pixels.
 */
package com.braterex.tupianyasuo.activity;

import static com.braterex.tupianyasuo.Host.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braterex.tupianyasuo.Host;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ScanShadow.class)
public class ZoomActivityTest {
    private File a, b;
    private ZoomActivity act;
    private EditText w, h;

    @Before
    public void setUp() throws Exception {
        Host.ScanShadow.scanned.clear();
        a = Host.image("a.jpg", 400, 300);
        b = Host.image("b.jpg", 300, 300);
        act = CompressActivityTest.open(R.id.main_suofang, ZoomActivity.class, a.getPath(), b.getPath());
        w = act.findViewById(R.id.width);
        h = act.findViewById(R.id.height);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static String size(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth + "x" + o.outHeight;
    }

    private Intent save() throws Exception {
        click(act, R.id.save);
        // The start is polled for with waitFor before it is taken, since it is not queued as soon
        // as the click returns.
        Host.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CompressSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_zoom_type", next.getStringExtra("from_type"));
        return next;
    }

    // Keep ratio: width 200 gives height 150; save overwrites both images at 200x150.
    @Test
    public void keepRatioOverwrites() throws Exception {
        assertEquals("400", text(w));
        assertEquals("300", text(h));
        // Keep ratio uses the first image: width 200 gives 200 × 300 / 400 = 150.
        w.setText("200");
        assertEquals("150", text(h));
        Intent next = save();
        // In overwrite mode the original paths are passed on, in the order they were opened.
        assertEquals(List.of(a.getPath(), b.getPath()), next.getStringArrayListExtra("image_path"));
        assertEquals("200x150", size(a.getPath()));
        // The 300x300 image is also written at 200x150: both sizes come from the fields, not from
        // each image's own ratio.
        assertEquals("200x150", size(b.getPath()));
    }

    // Free mode, also after keep ratio is tapped again: the fields are independent; width 0 or
    // an empty height toasts and writes nothing.
    @Test
    public void freeModeAndZeroWidth() throws Exception {
        byte[] a0 = Files.readAllBytes(a.toPath());
        // Two taps in zoom_type_all; after them the fields change independently, as the asserts
        // below show.
        CompressActivityTest.press(((ViewGroup) act.findViewById(R.id.zoom_type_all)).getChildAt(0));
        CompressActivityTest.press(((ViewGroup) act.findViewById(R.id.zoom_type_all)).getChildAt(1));
        w.setText("100");
        // Width 100 leaves the height at 300, so no ratio is applied.
        assertEquals("300", text(h));
        h.setText("50");
        assertEquals("100", text(w));
        w.setText("0");
        // Width 0 is refused with the width_xiaoyu_one toast.
        click(act, R.id.save);
        assertEquals(act.getString(R.string.width_xiaoyu_one), ShadowToast.getTextOfLatestToast());
        w.setText("100");
        h.setText("");
        CompressActivityTest.press(act.findViewById(R.id.save));
        // The empty height adds a second toast, bringing the count to 2.
        assertEquals(2, ShadowToast.shownToastCount());
        // Nothing moved on: no result screen, no started activity, nothing scanned, and the first
        // image's bytes are unchanged.
        assertNull(act.findViewById(R.id.title));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertTrue(Host.ScanShadow.scanned.isEmpty());
        assertArrayEquals(a0, Files.readAllBytes(a.toPath()));
    }

    // A file that does not decode is skipped and keeps its bytes; the others are still saved.
    // Only native graphics fail to decode a file, as a device does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undecodableFileIsSkipped() throws Exception {
        File bad = new File(a.getParentFile(), "c.jpg");
        // Text bytes under a .jpg name stand for a file that cannot be decoded.
        Files.write(bad.toPath(), "not an image".getBytes());
        act = CompressActivityTest.open(R.id.main_suofang, ZoomActivity.class, a.getPath(), bad.getPath());
        ((EditText) act.findViewById(R.id.width)).setText("200");
        // Only the decodable image is passed on; the bad path is dropped from the list.
        assertEquals(List.of(a.getPath()), save().getStringArrayListExtra("image_path"));
        assertEquals("200x150", size(a.getPath()));
        assertArrayEquals("not an image".getBytes(), Files.readAllBytes(bad.toPath()));
    }

    // Copy mode: originals stay; resized copies in the image folder are scanned and passed on.
    @Test
    public void copyModePassesCopies() throws Exception {
        byte[] a0 = Files.readAllBytes(a.toPath());
        // Child 1 of save_all selects copy mode, and path_name then shows the image folder.
        CompressActivityTest.press(((ViewGroup) act.findViewById(R.id.save_all)).getChildAt(1));
        assertEquals(FileUtil.getImageDir(), text(act.findViewById(R.id.path_name)));
        CompressActivityTest.press(act.findViewById(R.id.i_kone));
        w.setText("200");
        Intent next = save();
        // The copies take the originals' names inside the image folder, in the same order, and
        // that list is both passed on and scanned.
        List<String> copies = List.of(FileUtil.getImagePath("a.jpg"), FileUtil.getImagePath("b.jpg"));
        assertEquals(copies, next.getStringArrayListExtra("image_path"));
        assertEquals(copies, Host.ScanShadow.scanned);
        assertEquals("200x150", size(copies.get(1)));
        assertArrayEquals(a0, Files.readAllBytes(a.toPath()));
        // The original b keeps its 300x300 size; only its copy was resized to 200x150.
        assertEquals("300x300", size(b.getPath()));
    }
}
