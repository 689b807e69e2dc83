/*
 * Supplies MessageActivity's pager with fragments from a prebuilt list: the page count is the list
 * size and page i is item i, so the list must hold only Fragment objects.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class MessagePagerAdapter extends FragmentPagerAdapter {
    final MessageActivity activity;
    final List items;

    MessagePagerAdapter(MessageActivity messageActivity, FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        this.activity = messageActivity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Any item that is not a Fragment fails this cast when its page is requested.
        return (Fragment) this.items.get(i);
    }
}
