/*
 * Null-tolerant string helpers, open to subclassing so other class names can re-expose them; some
 * forward to StringUtils2. toIndexLetter turns a name into its index letter with an ICU
 * transliterator and CharUtils.
 */
package com.gx.dfttsdk.news.core_framework.utils.text;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Text checks used by the city, comment and search screens.
 */
public class StringUtils {

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return StringUtils2.equals(a, b);
    }

    /**
     * Null equals only null; otherwise the comparison is case-sensitive String.equals.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String substringBefore(String str, String separator) {
        return StringUtils2.substringBefore(str, separator);
    }

    /**
     * The letter a city is listed under: its first letter (a Chinese character's pinyin initial)
     * upper-cased, "#" for anything else.
     */
    public static String toIndexLetter(String str) {
        if (isEmpty(str)) {
            return "#";
        }
        // Only the first character is transliterated. Han-Latin turns a Chinese character into
        // pinyin and Latin-ASCII strips tone marks, so "北京" gives "BEI" before the next step keeps
        // "B".
        String first = Transliterator.getInstance("Han-Latin; Latin-ASCII")
                .transliterate(str.substring(0, 1)).toUpperCase(Locale.US);
        // Keeps one character of the result and checks it with CharUtils, so a leading digit or
        // symbol such as "1" or "@" gives "#".
        return !isEmpty(first) && CharUtils.isIndexChar(first.charAt(0)) ? first.substring(0, 1) : "#";
    }

    public static String lowerCase(String str) {
        // Locale.US keeps the result independent of the device language; under a Turkish locale
        // "I" would otherwise become a dotless i.
        return str == null ? null : str.toLowerCase(Locale.US);
    }

    /** The same text, blanks around it not counted. */
    public static boolean isSameText(String a, String b) {
        return StringUtils2.isSame(a, b);
    }

    /** Fills the format's placeholders with the given values; a null format gives "". */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        // Uses the device's default locale, so digits and decimal separators follow the user's
        // language. A placeholder with no matching argument throws MissingFormatArgumentException.
        return String.format(Locale.getDefault(), format, args);
    }
}
