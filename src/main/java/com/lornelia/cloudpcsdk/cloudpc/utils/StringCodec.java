/*
 * Provides string transforms used around request authentication: a character shift-and-swap, MD5
 * hex digests in lower or upper case, and a Base64 encoding that first prefixes a fixed token. The
 * sign and signWithContext entry points are plain aliases for the two MD5 forms.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class StringCodec {
    public static String scramble(String str) {
        // Each character is raised by 2, then the first half is swapped with the second half by
        // XOR swaps. "abcde" becomes "cdefg", and with len 2 the swaps give "efcdg"; an odd
        // middle-last character stays in place.
        char[] c = new char[str.length()];
        for (int n = 0; n < str.length(); n++) {
            c[n] = (char) (str.charAt(n) + 2);
        }
        int len = str.length() / 2;
        for (int n = 0; n < len; n++) {
            c[n] = (char) (c[n] ^ c[n + len]);
            c[n + len] = (char) (c[n] ^ c[n + len]);
            c[n] = (char) (c[n] ^ c[n + len]);
        }
        String out = new String(c);
        return out.substring(0, str.length());
    }

    public static String sign(String s) {
        return md5(s);
    }

    /**
     * Takes no Context despite its name; it only returns the uppercase MD5.
     */
    public static String signWithContext(String s) {
        return md5Upper(s);
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null input throws inside the try and is caught, so the result is then an empty
            // string.
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Integer.toHexString drops leading zeros, so a one-digit byte gets a '0' prefix
                // to keep two characters per byte. Byte 0x05 becomes "05", and the digest is
                // always 32 lowercase characters.
                if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
                }

            }
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String base64Encode(String s) {
        // Null or empty input returns an empty string without encoding the token alone.
        if ((s == null) || (s.length() == 0)) {
            return "";
        }
        // The token is prepended before encoding, so the output encodes token plus input, not the
        // input by itself.
        String token = "vjxd@";
        try {
            byte[] data = (token + s).getBytes("UTF-8");
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers comparing
            // strings must allow for that.
            return new String(Base64.encode(data, 0, data.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String md5Upper(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
                    hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
                }
            }
            // Same digest as md5, uppercased, so "0a" pairs become "0A".
            return hexString.toString().toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }
}
