/*
 * Does nothing below Lollipop, where setStatusBarColor does not exist. Otherwise it drops the
 * translucent-status flag and lets the window draw the bar's background, so the chosen colour
 * applies.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look of a screen: see-through over the content, or a solid colour.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, boolean translucent, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            // Lays the content out under the status bar, so with a transparent bar the content
            // shows through and the screen must leave room for the bar itself.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(color);
        }
    }
}
