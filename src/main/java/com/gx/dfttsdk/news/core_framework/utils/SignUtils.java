/*
 * Concatenates the four values with no separator, nulls as "", and returns their Md5Utils hex.
 * Swapping any two arguments changes the signature.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Request signature: MD5 of the device id, app qid, app key and time, in that order.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String ime, String appQid, String appKey, String time) {
        return Md5Utils.getMd5Hex(nz(ime) + nz(appQid) + nz(appKey) + nz(time));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
