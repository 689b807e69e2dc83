/*
 * Turns a time string into relative text such as "5 minutes ago" using Android's DateUtils. The
 * string is parsed as a date-time with or without seconds. If that fails and the text is numeric,
 * it is read as epoch milliseconds instead, and any other unparsable text gives a placeholder.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.text.format.DateUtils;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * [时间 形式 格式化工具]
 */
public class RelativeTimeFormatter {

    private static final String PLACEHOLDER_1 = "";
    private static final String PLACEHOLDER_2 = "";
    private static final String PLACEHOLDER_3 = "";
    private static final String PLACEHOLDER_4 = "";
    private static final String PLACEHOLDER_5 = "";
    private static final String PLACEHOLDER_6 = "";

    public static String formatRelativeTime(String time){
        if (StringUtils2.isEmpty(time)){
            return PLACEHOLDER_1;
        }

        String pattern;
        // A length of exactly 16 characters matches the pattern without seconds; any other length
        // is parsed with seconds.
        if (16 == StringUtils2.length(time)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The format uses the device's default locale and time zone, so the parsed instant depends
        // on the device settings.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Date date;
        try {
            date = sdf.parse(time);
        } catch (ParseException pe){
            Logger.error(pe);

            // When pattern parsing fails, text that ParseUtils judges numeric is taken as
            // milliseconds since the epoch.
            if (ParseUtils.isNumeric(time)){
                long ts = ParseUtils.parseLong(time);
                date = new Date(ts);
            } else {
                return PLACEHOLDER_2;
            }
        }

        // The span is measured from the current time, and DateUtils words it in the device
        // language.
        String relativeTime = DateUtils.getRelativeTimeSpanString(date.getTime()) + "";
        return relativeTime;
    }

}
