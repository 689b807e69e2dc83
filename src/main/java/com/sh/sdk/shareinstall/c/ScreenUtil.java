/*
 * Reads width and height in pixels from the display metrics of the given context's resources, on
 * each call with nothing cached.
 */
package com.sh.sdk.shareinstall.c;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
