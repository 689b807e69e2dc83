/*
 * Forwards a click to the target FindPassWordActivity's clickBtnLogin. The ButterKnife
 * DebouncingOnClickListener base suppresses rapid repeat clicks before it calls doClick, so a
 * quick burst of taps triggers the login action once.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPassWordLoginClickListener extends DebouncingOnClickListener {
    final FindPassWordActivity$$ViewBinder binder;
    final FindPassWordActivity target;

    FindPassWordLoginClickListener(FindPassWordActivity$$ViewBinder binder, FindPassWordActivity findPassWordActivity) {
        this.binder = binder;
        this.target = findPassWordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.clickBtnLogin();
    }
}
