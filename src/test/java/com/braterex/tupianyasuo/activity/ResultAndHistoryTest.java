/*
 * Tests CompressSuccessActivity and HistoryActivity together through the xUtils history table.
 * result builds the success screen from extras, and building it writes one row per path with a
 * timestamp. history then lists those rows. The @Before clears the table, so each test starts with
 * no rows and the counts asserted are exact. text and listed read a TextView and the RecyclerView
 * adapter's item count.
 */
package com.braterex.tupianyasuo.activity;

import static com.braterex.tupianyasuo.Host.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braterex.tupianyasuo.App;
import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.bean.HistoryInfo;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class ResultAndHistoryTest {
    /**
     * Without this delete, rows written by an earlier test would change the row count of 2 and the
     * listed counts.
     */
    @Before
    public void clearHistory() throws Exception {
        x.getDb(App.getDBConfig()).delete(HistoryInfo.class);
    }

    /**
     * Fixed size texts "4KB" and "1KB" go with the given ratio and from_type (null means the plain
     * compression screen), and the paths go in as a string array list.
     */
    private static Activity result(String type, float ratio, String... paths) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompressSuccessActivity.class)
                .putExtra("from_type", type).putExtra("before_size", "4KB").putExtra("after_size", "1KB")
                .putExtra("after_progress", ratio).putStringArrayListExtra("image_path", new ArrayList<>(Arrays.asList(paths)));
        return Robolectric.buildActivity(CompressSuccessActivity.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity history() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /**
     * Reads the adapter's count rather than visible children, so the result does not depend on
     * what the RecyclerView has laid out.
     */
    private static int listed(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    // Result shows sizes, records each path with a date, goes home; history lists files still there.
    @Test
    public void resultIsRecordedAndListedInHistory() throws Exception {
        // Two real files are written. b is deleted further down to show that history lists only
        // paths that still exist.
        File a = image("a.jpg", 20, 20), b = image("b.jpg", 20, 20);
        Activity done = result(null, 0.25f, a.getPath(), b.getPath());
        assertEquals("4KB", text(done, R.id.before_compress_size));
        assertEquals("1KB", text(done, R.id.after_compress_size));
        // A ratio of 0.25 shows as progress 25, so the bar holds the ratio times 100.
        assertEquals(25, ((NumberProgressBar) done.findViewById(R.id.after_number_progress_bar)).getProgress());
        // Ordering by id keeps insertion order, so row 1 holds b, the second path passed in.
        List<DbModel> rows = x.getDb(App.getDBConfig()).findDbModelAll(new SqlInfo("select path, date from history order by id"));
        assertEquals(2, rows.size());
        assertEquals(b.getPath(), rows.get(1).getString("path"));
        // Each date must read like 2000-01-31 09:05:07: a four-digit year, then two digits per
        // field.
        for (DbModel row : rows) assertTrue(row.getString("date").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        click(done, R.id.right_btn);
        assertEquals(MainActivity.class, nextStarted(done));
        // Both rows stay in the table after the delete, yet history lists 1, so it filters out
        // missing files.
        assertTrue(b.delete());
        Activity list = history();
        assertEquals(1, listed(list));
        assertEquals(View.GONE, list.findViewById(R.id.empty_toast).getVisibility());
    }

    @Test
    public void ratioOverOneShowsBeforeSizeAsAfterSize() {
        // With ratio 1.5 the after-size text shows the before size "4KB" instead of the "1KB"
        // passed in.
        assertEquals("4KB", text(result(null, 1.5f), R.id.after_compress_size));
    }

    @Test
    public void zoomHidesSizeRowsAndShowsZoomTexts() {
        // from_zoom_type hides both size rows and swaps the title and detail to the zoom strings.
        Activity done = result("from_zoom_type", 0.25f);
        assertEquals(View.GONE, done.findViewById(R.id.top_two).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.top_three).getVisibility());
        assertEquals(done.getString(R.string.after_zoom), text(done, R.id.title));
        assertEquals(done.getString(R.string.after_zoom_dis), text(done, R.id.compress_detail));
    }

    @Test
    public void emptyHistoryShowsToast() {
        // With the table cleared by the @Before, no items are listed and the empty_toast view is
        // visible.
        Activity list = history();
        assertEquals(0, listed(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_toast).getVisibility());
    }
}
