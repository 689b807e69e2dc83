/*
 * Returns the Md5Utils hex of the text, passing null through as null.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Keys for cached items: the MD5 hex of their text.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String hash(String value) {
        return value == null ? null : Md5Utils.getMd5Hex(value);
    }
}
