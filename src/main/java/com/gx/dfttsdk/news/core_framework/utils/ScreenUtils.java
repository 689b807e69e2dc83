/*
 * Packs the width and height from DensityUtils into a Point; a null context uses the system
 * display metrics.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.content.Context;
import android.graphics.Point;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize(Context context) {
        return new Point(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
    }
}
