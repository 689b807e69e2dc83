/*
 * Measures the status bar height in pixels for an activity.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dialog.util;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Status bar facts.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Height (px) of the status bar: from the window's visible frame, else the system dimension. */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of 0 means the visible frame gave no answer, so the system dimension is used
        // instead.
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the system has no such dimension, and the result is then 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
