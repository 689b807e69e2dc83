/*
 * Static helpers for the detail page: a toast hint that appears at most once, with a stored
 * boolean preference remembering that it was shown, and a forced redraw of an activity's whole
 * window.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.sdk.news.R;

/**
 * Helpers of the article/comments layout of the detail page.
 */
public final class DragScrollUtils {

    static final String PREF_GUIDE_SHOWN = "gxcoreframework_drag_scroll_guide_shown";

    private DragScrollUtils() {
    }

    /** Tells the user once (per install) that the comments are below the article. */
    public static void showGuide(Activity activity) {
        if (activity == null || PrefsUtils.getBoolean(activity, PREF_GUIDE_SHOWN, false)) {
            return;
        }
        // The flag is stored before the toast is shown, so the hint is never offered again, even
        // if the toast itself does not appear.
        PrefsUtils.putBoolean(activity, PREF_GUIDE_SHOWN, true);
        Toast.makeText(activity, R.string.shdsn_comment_read_more_comment, Toast.LENGTH_SHORT).show();
    }

    /** Redraws the page in the current (day or night) style. */
    public static void updateStyle(Context context) {
        // Only an Activity has a window to redraw; any other context is ignored without error.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().invalidate();
        }
    }
}
