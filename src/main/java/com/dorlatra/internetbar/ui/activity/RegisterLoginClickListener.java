/*
 * Forwards debounced clicks to RegisterActivity.clickLogin without arguments. A tap that arrives
 * before the base class re-enables debounced clicks is dropped, so one quick double tap yields one
 * call.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterLoginClickListener extends DebouncingOnClickListener {
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity target;

    RegisterLoginClickListener(RegisterActivity$$ViewBinder registeractivity_viewbinder, RegisterActivity registeractivity) {
        super();
        binder = registeractivity_viewbinder;
        target = registeractivity;
    }

    @Override
    public void doClick(View view) {
        target.clickLogin();
    }
}
