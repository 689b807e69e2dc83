/*
 * Formats a time given as epoch milliseconds text with the given pattern in the Chinese locale.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time given as milliseconds text.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** "" when the text is no number. */
    public static String formatDate(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
