/*
 * Adds a ViewPager page-change listener that passes every newly selected page index to the
 * indicator, which passes it on to its navigator.
 */
package com.lornelia.cloudpcsdk.tabindicatorlib;

import android.support.v4.view.ViewPager;

/**
 * 让指示器跟随 ViewPager 的页面切换
 */
public class MagicIndicatorHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
