/*
 * Holds string helpers: an MD5 hex digest, a Base64 encoding of a prefixed string, and a
 * reversible character scramble that decrypt undoes.
 */
package com.lornelia.gamestream.core.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class EncryptUtil {
    /**
     * MD5加密
     */
    public static String MD5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte element : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255. A one-digit result, such as
                // a for 0x0A, gets a leading 0, so the digest is always 32 lowercase hex chars.
                String h = Integer.toHexString(0xFF & element);
                if (h.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (Exception e) {
            // Any failure, including a null input, gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * Base64编码
     */
    public static String base64(String string) {
        if (string == null || string.length() == 0) {
            return "";
        }
        try {
            // A fixed prefix is added before encoding. Flag 0 is Base64.DEFAULT, so the output can
            // contain line breaks, including one at the end.
            byte[] bytes = ("vjxd@" + string).getBytes("UTF-8");
            return new String(Base64.encode(bytes, 0, bytes.length, 0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 加密
     */
    public static String encrypt(String venues) {
        // Shifts each char up by 2, with the cast wrapping past 0xFFFF, then swaps position i with
        // i plus half the length. For abcde, the shift gives cdefg, and the swaps of 0 with 2 and
        // 1 with 3 give efcdg; the last char stays in place. A null input throws.
        char[] strVenues = new char[venues.length()];
        for (int i = 0; i < venues.length(); i++) {
            strVenues[i] = (char) (venues.charAt(i) + 2);
        }
        int strVenueLength = venues.length() / 2;
        for (int i = 0; i < strVenueLength; i++) {
            // Three XORs swap the pair without a temp variable. This only works because the two
            // indices always differ: the loop runs only when half is at least 1.
            strVenues[i] = (char) (strVenues[i] ^ strVenues[i + strVenueLength]);
            strVenues[i + strVenueLength] = (char) (strVenues[i + strVenueLength] ^ strVenues[i]);
            strVenues[i] = (char) (strVenues[i] ^ strVenues[i + strVenueLength]);
        }
        return new String(strVenues).substring(0, venues.length());
    }


    /**
     * 解密
     */
    public static String decrypt(String token) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        char[] strVenues = new char[token.length()];
        for (int i = 0; i < token.length(); i++) {
            strVenues[i] = token.charAt(i);
        }
        // Undoes encrypt in reverse order. The same swaps come first, and they undo themselves
        // because the pairs never overlap; the shift down by 2 follows. For example, efcdg becomes
        // cdefg, then abcde.
        int strVenuesLength = token.length() / 2;
        for (int i = 0; i < strVenuesLength; i++) {
            strVenues[i] = (char) (strVenues[i] ^ strVenues[i + strVenuesLength]);
            strVenues[i + strVenuesLength] = (char) (strVenues[i + strVenuesLength] ^ strVenues[i]);
            strVenues[i] = (char) (strVenues[i] ^ strVenues[i + strVenuesLength]);
        }
        for (int i = 0; i < token.length(); i++) {
            strVenues[i] = (char) (strVenues[i] - 2);
        }

        return new String(strVenues).substring(0, token.length());
    }
}
