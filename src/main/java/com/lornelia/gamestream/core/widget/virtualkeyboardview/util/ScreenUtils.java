/*
 * Finds out whether the display is tall, by comparing the long side of the real screen size with
 * the short side. The result is kept in static volatile fields, so the display is read at most
 * once per process.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * 判断是否为全面屏设备，结果只计算一次
 */
public class ScreenUtils {
    private static volatile boolean allScreenChecked = false;
    private static volatile boolean allScreenResult = false;

    public static boolean isAllScreenDevice(Context context) {
        if (allScreenChecked) {
            return allScreenResult;
        }
        allScreenChecked = true;
        allScreenResult = false;
        // Below API 21 the device counts as not tall, and that result is cached.
        if (Build.VERSION.SDK_INT < 21) {
            return allScreenResult;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width;
            float height;
            // Orders the sides so the ratio does not depend on rotation. For example, 2340x1080
            // gives 2340/1080 ≈ 2.17, which is at least 1.97, so it counts as tall; 1920x1080
            // gives ≈ 1.78, so it does not.
            if (point.x < point.y) {
                width = (float) point.x;
                height = (float) point.y;
            } else {
                width = (float) point.y;
                height = (float) point.x;
            }
            // 长边与短边之比不小于1.97视为全面屏
            if (height / width >= 1.97f) {
                allScreenResult = true;
            }
        }
        return allScreenResult;
    }
}
