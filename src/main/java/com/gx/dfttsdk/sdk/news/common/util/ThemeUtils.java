/*
 * Resolves a theme attribute of the given context to the resource id it refers to.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the SDK's theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The resource the theme attribute points to, or 0. */
    public static int getAttrResId(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        // resolveAttribute with true follows references. When the attribute is missing, or
        // resolves to a plain value rather than a resource, the result is 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
