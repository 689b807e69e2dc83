/*
 * Builds random alphanumeric strings from a SecureRandom.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import java.security.SecureRandom;

public class RandomUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成指定长度的随机字母数字串（请求的 nonce）
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 in CHARS. A length of 0 gives an
            // empty string, and a negative length makes the StringBuilder constructor throw.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
