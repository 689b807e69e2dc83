/*
 * Static helpers for screen size and dp-to-pixel conversion.
 */
package com.dorlatra.internetbar.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversions, from the display the app runs on.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        // System resources give the device display metrics, not any per-activity configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dp2px(int dp) {
        // The value is rounded to the nearest pixel. At density 2.75, 10 dp is 27.5, plus 0.5
        // gives 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float dpToPx(float dp) {
        // No rounding is done, so the result can be fractional.
        return dp * metrics().density;
    }
}
