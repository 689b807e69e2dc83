/*
 * Wraps android.util.Log behind two static switches: enabled gates log, info and e, while debug
 * gates print, printMsg, debug and d. The aliases only forward, so each pair behaves the same.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.util.Log;

import java.util.Locale;

/**
 * SDK 日志工具：debug 控制调试输出，enabled 控制是否写日志（含日志文件）
 */
public class LogUtil {

    /**
     * Off by default, so debug output appears only after setDebug(true).
     */
    private static boolean debug = false;
    private static boolean enabled = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    /**
     * True for any default locale whose language code starts with zh.
     */
    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().startsWith("zh");
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void print(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void printMsg(String tag, String msg) {
        print(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
