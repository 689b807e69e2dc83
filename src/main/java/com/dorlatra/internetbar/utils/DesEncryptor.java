/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * lowercase hex. encrypt chains desEncrypt and toHexString with a fixed key and yields null if any
 * step throws.
 */
package com.dorlatra.internetbar.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
    public static String encrypt(String message) {
        String mPassword = "changeme";
        try {
            return toHexString(desEncrypt(message, mPassword));
        } catch (Exception e) {
            return null;
        }

    }

	/*
     * Byte ---> String
	 */

    public static String toHexString(byte b[]) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255, so byte -1 gives "ff" rather
            // than "ffffffff". Single digits are zero-padded below, so 10 becomes "0a" and every
            // byte takes exactly two characters.
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() < 2) {
                plainText = "0" + plainText;
            }
            hexString.append(plainText);
        }

        return hexString.toString();
    }

	/*
     * 加密数据 data
	 */

    public static byte[] desEncrypt(String data, String mstrKey)
            throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(mstrKey.getBytes("UTF-8"));
        SecretKey key = (SecretKey) SecretKeyFactory.getInstance("DES")
                .generateSecret(desKeySpec);
        IvParameterSpec iv = new IvParameterSpec(mstrKey.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // The UTF-8 input is padded up to the next multiple of 8 bytes, always adding at least one
        // byte. A 5-byte message yields 8 bytes (16 hex characters), while an 8-byte message
        // yields 16 bytes.
        byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));

        return encryptedData;
    }

}
