/*
 * When the pager settles on a page, records its index in MainActivity.currentTab and moves the
 * bottom bar's selection to match.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the bottom bar on the page the pager shows.
 */
class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        // Passing false selects the tab without calling the bar's tab listener, so MainTabListener
        // does not switch pages again in response.
        activity.mIndicator.selectTab(position, false);
    }
}
