/*
 * Formats millisecond values as clock-style durations or as calendar dates. The duration patterns
 * are pinned to UTC so that an amount of time is not shifted by the device's zone. formatDate
 * creates a new pattern on each call, and formatDateYymmdd fixes the pattern to "yyMMdd".
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.annotation.SuppressLint;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化.
 */
@SuppressLint("SimpleDateFormat")
public class TimeFormatter {

    private static SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss");
    private static SimpleDateFormat HOUR_MINUTE_SECOND_FORMAT = new SimpleDateFormat("HH:mm:ss");

    static {
        // 时长不受本地时区影响
        MINUTE_SECOND_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        HOUR_MINUTE_SECOND_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * 格式化时长. ms
     */
    public static String formatDuration(long milliSeconds) {
        SimpleDateFormat format;
        // Only values above one hour use hours: 3,725,000 ms gives "01:02:05", while 125,000 ms
        // gives "02:05".
        if (milliSeconds > 60 * 60 * 1000) {
            format = HOUR_MINUTE_SECOND_FORMAT;
        } else {
            format = MINUTE_SECOND_FORMAT;
        }
        return format.format(milliSeconds);
    }

    public static String formatDate(long milliSeconds, String format) {
        if (StringUtils2.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        Date date = new Date(milliSeconds);
        return new SimpleDateFormat(format).format(date);
    }


    public static String formatElapsed(long milliSeconds) {
        // Values that are zero or less, or a full day or more, are reported as "00:00".
        if (milliSeconds <= 0 || milliSeconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // With 3,725,000 ms: seconds is 3725, second is 5, minute is 62 % 60 = 2 and hour is 1, so
        // the result is "1:02:05" with no zero padding on the hour.
        long seconds = milliSeconds / 1000;
        int second = (int) (seconds % 60);
        int minute = (int) (seconds / 60 % 60);
        int hour = (int) (seconds / 3600);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        String time = "00:00";
        if (hour > 0) {
            time = formatter.format("%d:%02d:%02d", hour, minute, second)
                    .toString();
        } else {
            time = formatter.format("%02d:%02d", minute, second).toString();
        }
        return time;
    }

    /**
     * 格式化时间.
     *
     * @return yyMMdd
     */
    public static String formatDateYymmdd(long timestamp) {
        return formatDate(timestamp, "yyMMdd");
    }
}
