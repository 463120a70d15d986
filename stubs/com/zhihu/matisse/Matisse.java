/*
 * Replacement for the Matisse image picker (com.zhihu.matisse), which no registry here serves: a
 * small working version. forResult opens MatisseActivity, which lists the images on shared storage
 * and hands the ticked paths back to the activity that asked.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Only files of these types are listed. The second argument is accepted for the callers' sake;
     * the list never mixes other media in.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /**
     * The ticked paths, in the order they were ticked.
     */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
