/*
 * Supplies ShortVideoHistoryActivity's pager with fragments from a list the caller owns. The count
 * is the list size, and position i returns element i cast to Fragment.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class ShortVideoHistoryPagerAdapter extends FragmentPagerAdapter {
    final ShortVideoHistoryActivity activity;
    final List pages;

    ShortVideoHistoryPagerAdapter(ShortVideoHistoryActivity activity, FragmentManager fragmentManager, List pages) {
        super(fragmentManager);
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter requests an item only for a position with no fragment yet. A
        // non-Fragment element throws ClassCastException at this cast.
        return (Fragment) pages.get(i);
    }
}
