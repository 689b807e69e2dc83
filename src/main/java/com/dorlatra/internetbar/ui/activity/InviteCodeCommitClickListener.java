/*
 * Sends debounced clicks to InviteCodeActivity.clickCommit with no arguments.
 * DebouncingOnClickListener turns off debounced clicks after accepting one and turns them back on
 * from a runnable posted to the view.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeCommitClickListener extends DebouncingOnClickListener {
    final InviteCodeActivity$$ViewBinder binder;
    final InviteCodeActivity target;

    InviteCodeCommitClickListener(InviteCodeActivity$$ViewBinder invitecodeactivity_viewbinder, InviteCodeActivity invitecodeactivity) {
        super();
        binder = invitecodeactivity_viewbinder;
        target = invitecodeactivity;
    }

    @Override
    public void doClick(View view) {
        target.clickCommit();
    }
}
