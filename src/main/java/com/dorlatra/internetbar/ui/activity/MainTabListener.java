/*
 * Turns a bottom-bar tab selection into a page change: the tab index is stored in
 * MainActivity.currentTab before selectTab is called with it. Unselect and reselect events do
 * nothing.
 */
package com.dorlatra.internetbar.ui.activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.dorlatra.internetbar.provider.FragmentProvider;

/**
 * Bottom bar of MainActivity: a selected tab shows its page; the news tab's own provider is kept
 * so the page it made stays the one shown.
 */
class MainTabListener implements BottomNavigationBar.OnTabSelectedListener {
    final MainActivity activity;
    final FragmentProvider fragmentProvider;

    MainTabListener(MainActivity activity, FragmentProvider fragmentProvider) {
        this.activity = activity;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public void onTabSelected(int position) {
        activity.currentTab = position;
        activity.selectTab(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }
}
