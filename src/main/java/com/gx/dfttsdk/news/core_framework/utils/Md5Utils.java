/*
 * Computes the MD5 of a string's UTF-8 bytes and renders it as 32 lower-case hex digits. md5 and
 * getMd5Half build on getMd5Hex, and null input gives null throughout.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String getMd5Hex(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. Masking with 0xf drops the sign
                // bits, so byte -1 becomes "ff" and 10 becomes "0a", and leading zeros are kept.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String str) {
        return getMd5Hex(str);
    }

    /** The middle 16 characters of the 32-character hex digest. */
    public static String getMd5Half(String str) {
        String hex = getMd5Hex(str);
        // substring(8, 24) takes characters 9 through 24 of the digest, 16 in all.
        return hex == null ? null : hex.substring(8, 24);
    }
}
