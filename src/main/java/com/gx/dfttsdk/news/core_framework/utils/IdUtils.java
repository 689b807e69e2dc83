/*
 * Derives a 64-bit id from text. The first 16 hex digits of its MD5 are read as an unsigned
 * number; longValue keeps those 64 bits, so the id may be negative. Null text gives null.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import java.math.BigInteger;

/**
 * Row ids made from text: the first 16 hex digits (64 bits) of its MD5.
 */
public final class IdUtils {

    private IdUtils() {
    }

    public static Long fromString(String str) {
        String hex = Md5Utils.getMd5Hex(str);
        return hex == null ? null : new BigInteger(hex.substring(0, 16), 16).longValue();
    }
}
