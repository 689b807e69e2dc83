/*
 * Decides whether a character can head an index group: ASCII letters in either case or any Han
 * character. Digits and symbols cannot.
 */
package com.gx.dfttsdk.news.core_framework.utils.text;

/**
 * Character checks for the side index bar.
 */
public final class CharUtils {

    private CharUtils() {
    }

    /** A-Z (either case) or a Chinese character (by its pinyin) can head an index group. */
    public static boolean isIndexChar(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
