/*
 * Static helpers only: callers reach the inherited core methods, and the two calls added here,
 * through this class name. Neither added call keeps state, and decryptAES ignores its key
 * argument.
 */
package com.lornelia.dlbaselib.util;

import java.util.Map;

/**
 * The base library's name for {@link com.lornelia.gamestream.core.utils.EncryptUtil} (MD5 and the
 * rest are inherited), plus the calls for the keyboard server's encrypted parameters and payloads.
 * That encryption is not reproduced here (its payloads count as hidden strings): parameters and
 * payloads pass as they are, and the keyboard server stand-in speaks plain JSON.
 */
public class EncryptUtil extends com.lornelia.gamestream.core.utils.EncryptUtil {

    /** Leaves the parameters as they are (see the class comment). */
    public static void encryptParams(Map<String, String> params, String key) {
    }

    /** Gives the payload as it came, "" for none (see the class comment). */
    public static String decryptAES(String content, String key) {
        // A null payload becomes the empty string, so callers can parse or compare the result
        // without a null check. Any other content, including empty content, comes back unchanged.
        return content == null ? "" : content;
    }
}
