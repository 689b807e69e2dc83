/*
 * Rate-limits repeated actions with two independent static timestamps. A call is "too soon" if it
 * falls within 200 ms (double click) or 3000 ms (recent call) of the last call that was let
 * through.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

public class ClickThrottle {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isDoubleClick();
    }

    /**
     * 是否双击
     *
     * @return
     */
    public static boolean isDoubleClick() {
        // Rejected calls do not move lastClickTime, so the window counts from the last accepted
        // click. For example, accepted at 1000, then 1150 is rejected and 1250 is accepted. The
        // first call sees a zero timestamp and is always accepted.
        long time = System.currentTimeMillis();
        long timeElapsed = time - lastClickTime;

        if (timeElapsed < 200) {
            return true;
        }

        lastClickTime = time;
        return false;
    }

    private static long lastCallTime;

    /**
     * 最近3秒是否有点击动作
     *
     * @return
     */
    public static boolean isRecentCall() {
        long time = System.currentTimeMillis();
        long timeElapsed = time - lastCallTime;

        if (timeElapsed < 3000) {
            return true;
        }

        lastCallTime = time;
        return false;
    }
}
