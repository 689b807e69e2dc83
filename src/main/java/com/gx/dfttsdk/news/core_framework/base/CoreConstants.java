/*
 * Shared constants on top of ConfigConstants: a page size of 20, two ratio bounds, three type
 * codes and the image and APK file extensions.
 */
package com.gx.dfttsdk.news.core_framework.base;

import com.gx.dfttsdk.news.core_framework.config.ConfigConstants;

public class CoreConstants extends ConfigConstants {
    public static final int DEFAULT_PAGE_SIZE = 20;
    
    /**
     * Not final, so other code may reassign it.
     */
    public static double DEFAULT_MIN_RATIO = -1.0;

    public static double DEFAULT_MAX_RATIO = -1.0;

    public final static int TYPE_NONE = 0, TYPE_FIRST = 1, TYPE_SECOND = 2;

    public static CharSequence[] IMAGE_EXTENSIONS = {".jpe", ".jpg", ".jpeg", ".png", ".bmp", ".dib", ".jfif", ".tif", ".ico", ".gif"};

    public static CharSequence[] APK_EXTENSIONS = {".apk"};
}
