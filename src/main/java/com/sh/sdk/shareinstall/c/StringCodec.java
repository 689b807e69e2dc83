/*
 * Pass-through hooks for report values and server replies: both methods only turn null into "" and
 * return any other string unchanged.
 */
package com.sh.sdk.shareinstall.c;

/**
 * The SDK's encoding of report values and of the stats server's replies. The encoding itself is
 * not reproduced here: values and replies pass as they are (the stats server stand-in speaks
 * plain text).
 */
public class StringCodec {

    public static String encodeValue(String value) {
        return value == null ? "" : value;
    }

    public static String decodeResponse(String response) {
        return response == null ? "" : response;
    }
}
