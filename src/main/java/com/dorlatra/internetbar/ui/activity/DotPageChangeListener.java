/*
 * Passes the pager's selected page to Win10Activity: the page index is stored in the activity's
 * currentDot field, and then updateDots is called. Scroll progress and scroll state changes are
 * ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the desk's page dot with the pager.
 */
class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final Win10Activity activity;

    DotPageChangeListener(Win10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentDot = position;
        activity.updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
