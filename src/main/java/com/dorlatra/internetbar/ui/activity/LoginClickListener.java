/*
 * Routes a click on the view it is attached to into RegisterActivity.clickBtnLogin.
 * DebouncingOnClickListener drops rapid repeat clicks, so doClick runs once per debounce window
 * rather than once per tap.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {

    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    LoginClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickBtnLogin();
    }
}
