/*
 * Builds the keyboard pager's fragment pages from a list of tab titles. setData removes any
 * earlier fragments from the FragmentManager, creates one fragment for each title that matches a
 * known string resource, and notifies the pager. Because getItemPosition returns POSITION_NONE,
 * the pager drops and re-requests every page after that notify.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigListFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 虚拟键盘MainVPAdapter
 */
public class VirtualKeyboardMainVPAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private Context context;

    public VirtualKeyboardMainVPAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There are zero pages until setData first runs, since the list is created there.
        return fragments == null ? 0 : fragments.size();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setData(List<String> list) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // Removing the fragments and executing at once clears fragments that
            // FragmentPagerAdapter finds by tag, which it would otherwise reattach instead of
            // calling getItem for the new ones.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragments.clear();

        //list为null时按空列表处理
        List<String> configList = new ArrayList<>();
        if (list != null) {
            configList = list;
        }

        // Titles are matched against resource strings; the configlist string, for example, yields
        // ConfigListFragment.newInstance(0). A title matching none is skipped, so the page count
        // can be below the list size.
        for (String str : configList) {
            Fragment fragment = null;
            if (str.equals(context.getString(R.string.dl_virtual_keyboard_configlist))) {
                fragment = ConfigListFragment.newInstance(0);
            } else if (str.equals(context.getString(R.string.dl_virtual_keyboard_collectlist))) {
                fragment = ConfigMineFragment.newInstance(2);
            } else if (str.equals(context.getString(R.string.dl_virtual_keyboard_mine))) {
                fragment = ConfigMineFragment.newInstance(1);
            }
            if (fragment != null)
                fragments.add(fragment);
        }
        notifyDataSetChanged();
    }
}
