/*
 * Extends TabScrollView by setting its colours and adding a ViewPager after the tabs that takes
 * the leftover space. The pager is linked through setViewPager, and a tab-select listener turns
 * the pager to the clicked tab; callers reach the pager through getViewPager to give it an
 * adapter. setTitles selects the tab of the pager's current page again, so the highlight matches
 * after the titles change.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dorlatra.internetbar.task.TabScrollView;

/**
 * The title tabs of TabScrollView over their own ViewPager, the selected title in red. Clicking a
 * title shows its page.
 */
public class RedTabScrollView extends TabScrollView {
    private final ViewPager viewPager;

    public RedTabScrollView(Context context) {
        this(context, null);
    }

    public RedTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are fields inherited from TabScrollView, set before anything is drawn; the
        // indicator then takes the selected colour.
        selectedColor = Color.parseColor("#FF3B30");
        normalColor = Color.parseColor("#333333");
        indicator.setBackgroundColor(selectedColor);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // A zero size with weight 1 lets the pager take all the space the tabs leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        setViewPager(viewPager);
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setTitles(String[] titles) {
        super.setTitles(titles);
        // Needed because new titles would otherwise lose the highlight; with a fresh pager this
        // selects tab 0.
        selectTab(viewPager.getCurrentItem());
    }
}
