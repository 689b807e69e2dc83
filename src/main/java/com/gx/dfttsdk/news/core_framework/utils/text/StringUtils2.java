/*
 * Null-tolerant static String helpers for checks, comparisons, clamped substrings, literal
 * replacement, splitting and whitespace cleanup. Most methods hand null or empty input back
 * instead of throwing. Several build on isEmpty, trim, nullToEmpty and replace, so they share
 * those null rules.
 */
package com.gx.dfttsdk.news.core_framework.utils.text;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers (null-safe) of the core framework.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static String trimToNull(String str) {
        String ts = trim(str);
        return isEmpty(ts) ? null : ts;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Equal when both are null or the same object, or when their characters match. The length
     * check skips building strings, and comparing toString lets a StringBuilder equal a String
     * with the same text.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /** Same text once surrounding blanks are dropped; null and "" are the same. */
    public static boolean isSame(String a, String b) {
        // For example, isSame(null, "  ") is true, since both sides become "".
        return nullToEmpty(a).trim().equals(nullToEmpty(b).trim());
    }

    public static boolean contains(String str, String search) {
        return str != null && search != null && str.contains(search);
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        return str != null && prefix != null && str.toString().startsWith(prefix.toString());
    }

    public static boolean startsWithIgnoreCase(String str, String prefix) {
        // regionMatches with ignoreCase compares the first prefix.length() characters. A prefix
        // longer than str gives false, and an empty prefix gives true.
        return str != null && prefix != null && str.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String str, String suffix) {
        return str != null && suffix != null && str.endsWith(suffix);
    }

    /** Like String.substring, with indexes clamped to the string; null gives null. */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        // Example: ("abc", -2, 10) clamps to (0, 3) and gives "abc"; ("abc", 2, 1) gives ""
        // instead of throwing.
        if (end > str.length()) {
            end = str.length();
        }
        if (start < 0) {
            start = 0;
        }
        if (start > end) {
            return "";
        }
        return str.substring(start, end);
    }

    public static String substringBefore(String str, String separator) {
        if (isEmpty(str) || separator == null) {
            return str;
        }
        // An empty separator is found at 0, so it gives ""; a separator that is not found gives
        // str whole.
        int pos = str.indexOf(separator);
        return pos < 0 ? str : str.substring(0, pos);
    }

    public static String substringAfterLast(String str, String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (isEmpty(separator)) {
            return "";
        }
        // Example: ("a.b.c", ".") gives "c"; a separator at the very end, as in "a.b.", or no
        // separator at all gives "".
        int pos = str.lastIndexOf(separator);
        if (pos < 0 || pos == str.length() - separator.length()) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    public static String replace(String text, String search, String replacement) {
        if (isEmpty(text) || isEmpty(search) || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    public static String replaceEach(String text, String[] searchList, String[] replacementList) {
        if (isEmpty(text) || searchList == null || replacementList == null) {
            return text;
        }
        String result = text;
        // Replacements run one after another on the running result, so a later search also matches
        // text an earlier one put in: ("ab", {"a","b"}, {"b","c"}) gives "cc". Pairs past the
        // shorter array are ignored. A null or empty search, or a null replacement, leaves the
        // text unchanged.
        for (int i = 0; i < searchList.length && i < replacementList.length; i++) {
            result = replace(result, searchList[i], replacementList[i]);
        }
        return result;
    }

    public static String remove(String str, String remove) {
        return replace(str, remove, "");
    }

    public static String removeEnd(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        return str.endsWith(remove) ? str.substring(0, str.length() - remove.length()) : str;
    }

    /** Splits on the literal separator, dropping empty parts; null gives null. */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        // With no separator the trimmed string is split on runs of whitespace. The length filter
        // drops the single "" that an all-blank string leaves.
        if (isEmpty(separator)) {
            for (String s : str.trim().split("\\s+")) {
                if (s.length() > 0) {
                    parts.add(s);
                }
            }
        } else {
            int start = 0;
            int pos;
            // Scans for literal matches, and pos > start skips empty parts, so ("a,,b,", ",")
            // gives ["a", "b"] and "" gives an empty array.
            while ((pos = str.indexOf(separator, start)) >= 0) {
                if (pos > start) {
                    parts.add(str.substring(start, pos));
                }
                start = pos + separator.length();
            }
            if (start < str.length()) {
                parts.add(str.substring(start));
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Collapses runs of blanks to one space and trims, for text typed by the user. */
    public static String normalize(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("\\s+", " ").trim();
    }

    /** Text for a toast: null gives "", surrounding blanks and line breaks are removed. */
    public static String formatText(String str) {
        if (str == null) {
            return "";
        }
        // Only the leading and trailing runs go; line breaks inside the text stay, unlike in
        // normalize.
        return str.replaceAll("^[\\s\\n]+|[\\s\\n]+$", "");
    }
}
