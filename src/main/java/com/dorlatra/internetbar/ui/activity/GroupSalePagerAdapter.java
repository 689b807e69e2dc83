/*
 * Fragment pager for NewGroupSaleActivity whose pages come straight from the given list. The page
 * count is the list size, and each position returns that list element cast to Fragment.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class GroupSalePagerAdapter extends FragmentPagerAdapter {
  final NewGroupSaleActivity activity;
  final List fragments;

  GroupSalePagerAdapter(NewGroupSaleActivity activity, FragmentManager manager, List list) {
    super(manager);
    this.activity = activity;
    fragments = list;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    // The list is raw, so every element has to be a Fragment or this cast throws.
    return (Fragment) fragments.get(position);
  }
}
