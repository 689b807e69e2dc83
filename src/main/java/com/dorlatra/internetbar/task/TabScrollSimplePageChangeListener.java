package com.dorlatra.internetbar.task;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

/**
 * Keeps the simple tab view in step with a ViewPager: the tab bar slides with the scroll, and the
 * selected page selects its tab.
 */
class TabScrollSimplePageChangeListener implements ViewPager.OnPageChangeListener {
    final TabScrollViewSimple view;

    TabScrollSimplePageChangeListener(TabScrollViewSimple target) {
        this.view = target;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The bar's offset is page position plus fraction times tab width, for example position 2,
        // offset 0.25 and width 100 gives 225 pixels.
        this.view.tabBar.setTranslationX((position + positionOffset) * this.view.tabWidth);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onPageSelected(int arg0) {
        // The page index is passed unchanged as the tab index, so tabs and pages must share one
        // order.
        this.view.selectTab(arg0);
    }
}
