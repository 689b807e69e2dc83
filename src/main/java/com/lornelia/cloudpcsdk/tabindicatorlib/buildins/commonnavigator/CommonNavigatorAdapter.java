/*
 * Supplies the tab count and the tab views for a CommonNavigator. attach remembers the bar so that
 * notifyDataSetChanged can rebuild it; before any attach, that call does nothing.
 */
package com.lornelia.cloudpcsdk.tabindicatorlib.buildins.commonnavigator;

import android.content.Context;
import android.view.View;

/**
 * CommonNavigator 的标签数据：数量与每个标签的视图
 */
public abstract class CommonNavigatorAdapter {

    private CommonNavigator navigator;

    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    void attach(CommonNavigator navigator) {
        this.navigator = navigator;
    }

    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.rebuild();
        }
    }
}
