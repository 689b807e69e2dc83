/*
 * Returns the host app's label by forwarding to DeviceInfoUtils.getAppName, so a null context
 * gives "".
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.content.Context;

/**
 * The host app's facts.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppName(Context context) {
        return DeviceInfoUtils.getAppName(context);
    }
}
