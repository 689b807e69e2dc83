/*
 * Only alpha is changed; the pager's own scrolling moves the pages.
 */
package com.lornelia.gamestream.core.widget.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Slides pages sideways and fades the page that leaves.
 */
public class HorizontalSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else {
            // The centred page (position 0) is opaque and a page half out (0.5) has alpha 0.75;
            // pages one full width away or more are hidden.
            page.setAlpha(1f - Math.abs(position) * 0.5f);
            page.setTranslationX(0f);
        }
    }
}
