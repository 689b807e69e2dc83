/*
 * Converts dp to whole pixels with the system display density. It does not use a view's context.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.d;

import android.content.res.Resources;

/**
 * dp to px of the refresh layout's views.
 */
public final class c_2 {

    private c_2() {
    }

    /** The dp value in pixels. */
    public static int a(float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 3 dp at
        // density 1.5 is 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
