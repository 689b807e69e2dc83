/*
 * Base64-encodes and decodes byte arrays with Android's Base64 and NO_WRAP, so encoded output has
 * no line breaks. Malformed input makes decode throw IllegalArgumentException.
 */
package com.gx.dfttsdk.news.core_framework.utils.commons_code_simple;

import android.util.Base64;

/**
 * Base64 (no line breaks) of bytes, for storing binary values as text.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
