/*
 * Calls GameFragment.switchPage when the pager settles on a page other than the fragment's
 * currentPage; selecting the page already recorded there does nothing.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * A swipe between the standard and the high-end game lists moves the tab highlight too.
 */
class GamePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GameFragment fragment;

    GamePageChangeListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.currentPage != position) {
            fragment.switchPage(position);
        }
    }
}
