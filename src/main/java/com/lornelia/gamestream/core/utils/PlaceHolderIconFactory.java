/*
 * Builds a fresh drawable on each call, so a caller that changes bounds or alpha on one
 * placeholder does not affect another.
 */
package com.lornelia.gamestream.core.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Placeholders shown while images load: a grey square, or a grey circle for avatars.
 */
public class PlaceHolderIconFactory {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private PlaceHolderIconFactory() {
    }

    public static Drawable provideDefPlaceholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    public static Drawable provideDefCirclePlaceholder() {
        GradientDrawable drawable = new GradientDrawable();
        // The oval fills whatever bounds it is given, so it is a circle only in a square view.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(PLACEHOLDER_COLOR);
        return drawable;
    }
}
