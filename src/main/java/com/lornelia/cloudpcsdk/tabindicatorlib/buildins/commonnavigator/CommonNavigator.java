/*
 * Horizontal bar of equal-width tabs: each child gets width 0 and weight 1. setAdapter links the
 * adapter back to this bar and builds the tabs, and the adapter's notifyDataSetChanged rebuilds
 * them later. The selected index survives rebuilds and decides which child is in the selected
 * state.
 */
package com.lornelia.cloudpcsdk.tabindicatorlib.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 横向排列的标签栏，标签由 CommonNavigatorAdapter 提供，选中的标签处于 selected 状态
 */
public class CommonNavigator extends LinearLayout {

    private CommonNavigatorAdapter adapter;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getTitleView(getContext(), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The old selection is reapplied only if it is still in range. For example, with selected
        // 3 and a new count of 2, tab 0 is selected instead.
        onPageSelected(selected < adapter.getCount() ? selected : 0);
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
