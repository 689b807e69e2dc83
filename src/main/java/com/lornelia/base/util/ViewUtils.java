/*
 * Reads the platform's config_mediumAnimTime resource, so an animation can follow the system's
 * default length.
 */
package com.lornelia.base.util;

import android.content.Context;

public class ViewUtils {

    /** The system's medium animation duration in milliseconds. */
    public static int getMediumAnimTime(Context context) {
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }
}
