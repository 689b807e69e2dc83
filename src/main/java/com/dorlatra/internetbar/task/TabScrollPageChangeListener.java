package com.dorlatra.internetbar.task;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

/**
 * Keeps a tab strip in step with a ViewPager: the indicator slides with the scroll, and a settled
 * page selects its tab.
 */
class TabScrollPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabScrollView view;

    TabScrollPageChangeListener(TabScrollView target) {
        this.view = target;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is the fractional page position times one tab width, so position 1 with
        // offset 0.5 and width 200 moves the indicator to 300 pixels.
        this.view.indicator.setTranslationX((position + positionOffset) * this.view.indicatorWidth);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPageSelected(int arg0) {
        // Selection is applied only when a page is chosen, separately from the continuous
        // indicator movement.
        this.view.selectTab(arg0);
    }
}
