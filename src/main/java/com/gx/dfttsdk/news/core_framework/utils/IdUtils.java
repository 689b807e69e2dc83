package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Numeric ids for stored rows, taken from the first 64 bits of the text's MD5.
 */
public final class IdUtils {

    private IdUtils() {
    }

    public static Long fromString(String text) {
        if (text == null) {
            return null;
        }
        return Long.parseUnsignedLong(Md5Utils.getMd5Hex(text).substring(0, 15), 16);
    }
}
