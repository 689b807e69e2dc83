/*
 * Normalizes share text by collapsing whitespace.
 */
package com.gx.dfttsdk.sdk.news.common.util;

/**
 * Text of shares.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /** Blank runs (line breaks, tabs, spaces) become one space, and the ends are trimmed. */
    public static String normalize(String text) {
        // For example, "  a\n\tb  " gives "a b", and null gives "".
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }
}
