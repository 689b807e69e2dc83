/*
 * Colours the area behind the status bar. It reads the system status-bar height, adds a coloured
 * view of that height to an activity's content area, and makes the real status bar translucent so
 * the view shows through.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * 获取状态栏的高度
     * @param context 上下文
     * @return 状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. If it is absent the id is
        // 0, and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置Activity的状态栏颜色
     * @param activity 需要设置的activity
     * @param color 状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // The tag lets repeated calls find and recolour the same view instead of adding
            // another one. On platform versions below KitKat the whole method does nothing.
            View statusBarTintView = contentView.findViewWithTag("StatusBarCompatView");
            if (statusBarTintView == null) {
                statusBarTintView = new View(activity);
                statusBarTintView.setTag("StatusBarCompatView");
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                contentView.addView(statusBarTintView, lp);
            }
            statusBarTintView.setBackgroundColor(color);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
