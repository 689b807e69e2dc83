/*
 * Debounces clicks for the whole app: a click less than 500 ms after the last accepted click
 * returns true and does not reset the timer.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

/**
 * 点击工具类
 */

public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
