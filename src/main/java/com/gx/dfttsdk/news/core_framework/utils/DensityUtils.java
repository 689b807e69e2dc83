/*
 * Converts between dp, sp and pixels and reads the screen size from DisplayMetrics. Every method
 * goes through metrics. The context-free overloads pass null, so they use the system display's
 * values rather than the app's resources.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp/px conversions and screen size, on the given context or the system's display metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to Resources.getSystem(), which needs no app context but
        // ignores the app's own configuration.
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return res.getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 px and becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int px2dp(float px) {
        // Divides by the system density and rounds: 30 px at density 3.0 gives 10 dp.
        return Math.round(px / metrics(null).density);
    }

    public static float spToPx(Context context, float sp) {
        // The result is not rounded. sp scaling also applies the user's font scale held in the
        // metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    /** A text size in sp as pixels of this context. */
    public static float convertSize(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static float getDensity() {
        return metrics(null).density;
    }

    public static int getDensityDpi() {
        return metrics(null).densityDpi;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
