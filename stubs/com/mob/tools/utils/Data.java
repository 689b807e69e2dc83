/*
 * Stand-in for the Mob SDK's com.mob.tools.utils.Data, which no registry serves: its MD5 helper.
 */
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Data {
    /** Lower-case hex MD5 of the UTF-8 bytes of data; null for null. */
    public static String MD5(String data) {
        if (data == null)
            return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
