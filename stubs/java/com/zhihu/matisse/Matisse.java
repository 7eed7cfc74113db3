// Stand-in for the Matisse image picker library (com.zhihu.matisse): only the members this app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The file paths picked in {@link com.zhihu.matisse.ui.MatisseActivity}. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
