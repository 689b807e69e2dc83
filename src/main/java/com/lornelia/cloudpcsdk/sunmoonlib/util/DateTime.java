/*
 * Wraps a Calendar holding one instant and turns it into text with either a stored pattern or the
 * shared default pattern.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 封装Calendar，友好地输出绝对时间
 */
public class DateTime implements Cloneable {

    /**
     * 默认的日期格式
     */
    private static String defaultPattern = "yyyy/MM/dd HH:mm:ss.SSS";

    private Calendar calendar = null;
    private String pattern = null;

    /**
     * 以当前时间初始化
     */
    public DateTime() {
        calendar = Calendar.getInstance();
    }

    /**
     * 以传入的初始化
     */
    public DateTime(long millis) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
    }

    /**
     * 获取自定义pattern
     */
    public String getPattern() {
        // A null pattern falls back to the default, which prints down to milliseconds.
        return pattern == null ? defaultPattern : pattern;
    }

    /**
     * 根据传入的pattern格式化日期
     */
    public String format2(String pattern) {
        // Builds a new formatter with the device's default locale on every call, so no formatter
        // is shared between calls.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public DateTime copy() {
        DateTime copy = new DateTime();
        // The calendar is cloned so that changing the copy leaves this object's time alone, and
        // the current time set by new DateTime() is replaced.
        copy.calendar = (Calendar) calendar.clone();
        copy.pattern = this.pattern;
        return copy;
    }

    @Override
    public String toString() {
        return format2(getPattern());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
