/*
 * Lenient number parsing in which every method returns a number and never throws for bad text.
 * parseInt tries an integer and falls back to parseDouble; toLong falls back to reading a double.
 * The other names just forward. The class also builds DownloadManager item uris from ids.
 */
package com.gx.dfttsdk.news.core_framework.utils.text;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Number parsing that never throws: text that is no number gives 0 (or the given default).
 */
public final class ParseUtils {

    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");

    private ParseUtils() {
    }

    public static int parseInt(String str) {
        if (StringUtils2.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // Decimal or out-of-range text goes through a double and is cast: "3.7" gives 3
            // (truncated toward zero), "1e10" saturates to Integer.MAX_VALUE, and non-numbers give
            // 0.
            return (int) parseDouble(str);
        }
    }

    /** Same as {@link #parseInt(String)}. */
    public static int parse(String str) {
        return parseInt(str);
    }

    public static int toInt(String str) {
        return parseInt(str);
    }

    /**
     * Identity overload: the long is returned unchanged.
     */
    public static long parseLong(long value) {
        return value;
    }

    public static long parseLong(String str) {
        return toLong(str, 0L);
    }

    public static long toLong(String str, long defaultValue) {
        if (StringUtils2.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Decimal text is read as a double and truncated, so "12.9" gives 12. Integers too
                // large for a long saturate at Long.MAX_VALUE.
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                // Only text that neither form accepts returns the default.
                return defaultValue;
            }
        }
    }

    public static double parseDouble(String str) {
        if (StringUtils2.isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            // Double.parseDouble also accepts "NaN", "Infinity" and "1e3", so those pass through
            // instead of giving 0.
            return 0d;
        }
    }

    public static float parseNumber(String str) {
        // Narrowing to float loses digits of large or very precise values.
        return (float) parseDouble(str);
    }

    /** Only digits (at least one). */
    public static boolean isNumeric(String str) {
        if (StringUtils2.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, but no sign or point, so "-1"
            // and "1.5" are false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The DownloadManager content uri of a download id. */
    public static Uri getDownloadUri(long downloadId) {
        return ContentUris.withAppendedId(DOWNLOADS_URI, downloadId);
    }

    /** The DownloadManager content uri of a download id given as text (0 when it is no number). */
    public static Uri getDownloadUri(String downloadId) {
        // Text that is not a number becomes id 0, giving a uri that ends in /0 rather than null.
        return getDownloadUri(parseLong(downloadId));
    }
}
