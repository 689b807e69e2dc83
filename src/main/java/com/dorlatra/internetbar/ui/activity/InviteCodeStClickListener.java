/*
 * Calls InviteCodeActivity.clickSt on each accepted click and ignores which view was tapped. Taps
 * that land before the base class re-enables debounced clicks are discarded.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeStClickListener extends DebouncingOnClickListener {
    final InviteCodeActivity$$ViewBinder binder;
    final InviteCodeActivity target;

    InviteCodeStClickListener(InviteCodeActivity$$ViewBinder invitecodeactivity_viewbinder, InviteCodeActivity invitecodeactivity) {
        super();
        binder = invitecodeactivity_viewbinder;
        target = invitecodeactivity;
    }

    @Override
    public void doClick(View view) {
        target.clickSt();
    }
}
