/*
 * Static logging facade in which every method ends in one writer that calls Log.println with a
 * fixed priority. The many names are aliases at debug, info, warn or error level, and news and ad
 * objects get their own derived tags.
 */
package com.gx.dfttsdk.news.core_framework.log;

import android.util.Log;

/**
 * The SDK's log: messages go to logcat under the tag "DFTTSdk" (or the given tag); objects are
 * written with their toString().
 */
public final class Logger {

    private static final String TAG = "DFTTSdk";

    private Logger() {
    }

    private static void write(int priority, String tag, Object msg) {
        // A null tag falls back to the default one, and String.valueOf turns a null message into
        // the text "null" instead of throwing.
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void verbose(Object msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logNews(Object news) {
        // The suffix gives news objects a separate tag, so their lines can be filtered apart from
        // other debug output.
        write(Log.DEBUG, TAG + "-news", news);
    }

    public static void logAdNews(Object news) {
        write(Log.DEBUG, TAG + "-ad", news);
    }

    public static void info(Object msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void e(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }
}
