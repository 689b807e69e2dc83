/*
 * Turns server time text into a Date. Epoch digits are tried first, then three patterns in order.
 * It never returns null.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the news servers' times ("yyyy-MM-dd HH:mm[:ss]" or milliseconds).
 */
public final class DateUtils2 {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateUtils2() {
    }

    /** The time, or now when the text is none of these forms. */
    public static Date parseDate(String text) {
        if (text != null) {
            String t = text.trim();
            // Ten or more digits count as an epoch time. Exactly ten digits are read as seconds
            // and scaled, so "1500000000" becomes 1500000000000 ms. Longer text is taken as
            // milliseconds.
            if (t.matches("\\d{10,}")) {
                long v = Long.parseLong(t);
                return new Date(t.length() == 10 ? v * 1000L : v);
            }
            // Patterns are tried longest first. "2017-05-01 10:20" fails the seconds form and
            // matches the minutes form. A date alone only matches the last pattern.
            for (String p : PATTERNS) {
                try {
                    return new SimpleDateFormat(p, Locale.CHINA).parse(t);
                } catch (ParseException ignored) {
                    // next form
                }
            }
        }
        // Null text, blank text, and text that no pattern accepts all fall through to the current
        // time.
        return new Date();
    }
}
