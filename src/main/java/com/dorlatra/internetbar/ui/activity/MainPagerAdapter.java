/*
 * Serves pager pages straight from the owning MainActivity's fragments list. getItem returns the
 * fragment at a position and getCount returns the list size, and both read the live list on every
 * call.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the list size throws.
        return this.activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }
}
