/*
 * Builds rounded solid backgrounds for the SDK's dialogs.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dialog.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds of the SDK's dialogs.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A rectangle of the colour with rounded corners (radius in px). */
    public static GradientDrawable cornerDrawable(int color, float radius) {
        // A new GradientDrawable defaults to a rectangle, so only the colour and corner radius are
        // set.
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
