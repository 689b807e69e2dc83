/*
 * Cuts a time stamp string to the length a request signature needs.
 */
package com.gx.dfttsdk.sdk.news.common.util;

/**
 * The time stamp part a request signature uses.
 */
public final class TimeSignUtils {

    private TimeSignUtils() {
    }

    /** The first n characters of the text (all of it when n is out of range). */
    public static String truncate(String text, int n) {
        if (text == null) {
            return "";
        }
        // For example, truncate("1234567890", 4) gives "1234", while n of 0, negative, 10 or more
        // returns the text unchanged.
        if (n <= 0 || n >= text.length()) {
            return text;
        }
        return text.substring(0, n);
    }
}
