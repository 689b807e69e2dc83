/*
 * Frame that hosts at most one CommonNavigator, stretched to fill it, and forwards page selections
 * to it. setNavigator clears any earlier child first, so swapping navigators or passing null
 * leaves no stale tabs behind. onPageSelected does nothing until a navigator is set.
 */
package com.lornelia.cloudpcsdk.tabindicatorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornelia.cloudpcsdk.tabindicatorlib.buildins.commonnavigator.CommonNavigator;

/**
 * 标签指示器容器：承载一个 CommonNavigator，并把翻页事件交给它
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
