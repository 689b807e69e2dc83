/*
 * Butter Knife click binding for the pay tips link: its debouncing base class drops repeated
 * clicks that arrive in quick succession, then calls the fragment's handler.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterPayTipsClickListener extends DebouncingOnClickListener {
    final UserCenterFragment fragment;
    /**
     * The binder reference is kept but not used by doClick.
     */
    final UserCenterFragment$$ViewBinder binder;

    UserCenterPayTipsClickListener(UserCenterFragment$$ViewBinder binder, UserCenterFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View p0) {
        this.fragment.clickLinkPayTips();
    }
}
