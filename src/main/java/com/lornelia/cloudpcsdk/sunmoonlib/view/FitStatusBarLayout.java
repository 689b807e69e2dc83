/*
 * Puts the given content view in this frame, filling it, and turns on fitsSystemWindows so the
 * frame is padded by the system window insets. The content therefore starts below a translucent
 * status bar instead of under it.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住页面内容并让其避开透明状态栏（按系统窗口留出顶部空间）
 */
public class FitStatusBarLayout extends FrameLayout {

    public FitStatusBarLayout(Activity activity, View content) {
        super(activity);
        setFitsSystemWindows(true);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
