/*
 * Static wrapper that writes error-level log lines.
 */
package com.dorlatra.internetbar.utils;

import android.util.Log;

/**
 * Error-level log of the app.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.e(tag, msg == null ? "null" : msg);
    }
}
