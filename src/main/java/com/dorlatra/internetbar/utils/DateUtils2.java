/*
 * Formats today's date and converts server date text to epoch milliseconds by trying several
 * patterns in turn.
 */
package com.dorlatra.internetbar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date, and the server's end dates ("yyyy-MM-dd HH:mm:ss") as milliseconds.
 */
public class DateUtils2 {

    /**
     * Patterns are tried in this order and the first that parses wins. Text with only a date fails
     * the first two and parses as local midnight.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"};

    public static String getCurrentDate() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The time in milliseconds, or 0 when the text is no date.
     */
    public static long toMillis(String date) {
        if (date == null)
            return 0;
        for (String pattern : PATTERNS) {
            try {
                // A new formatter is made on every attempt because SimpleDateFormat is not
                // thread-safe. Surrounding spaces are trimmed first.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        // A return of 0 cannot be told apart from a real epoch-zero time.
        return 0;
    }

    public static long parseTime(String date) {
        return toMillis(date);
    }

    public static long parseToMillis(String date) {
        return toMillis(date);
    }

    public static long parseDate(String date) {
        return toMillis(date);
    }
}
