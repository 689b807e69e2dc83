/*
 * Reports whether the current resource configuration is portrait; any other orientation value
 * counts as not portrait.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtils {

    /**
     * 判断是否是竖屏
     *
     * @return boolean
     */
    public static boolean isPortrait(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
