package com.dorlatra.internetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class InvitationPagerAdapter extends FragmentPagerAdapter {
    final InvitationActivity activity;
    final List pages;

    InvitationPagerAdapter(InvitationActivity invitationactivity, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        activity = invitationactivity;
        pages = list;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) pages.get(i);
    }
}
