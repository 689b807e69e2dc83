package com.dorlatra.internetbar.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that serves a fixed list of fragments by index, one page per list entry.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        // The given list replaces the empty default and is read live, so it must not be null and
        // later changes show only after the pager refreshes.
        this.fragments = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list, or get throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
