/*
 * Calls LoginActivity.clickLook for each accepted click without passing the tapped view. The
 * debouncing base class ignores taps until it re-enables itself.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LookClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity target;

    LookClickListener(LoginActivity$$ViewBinder loginactivity_viewbinder, LoginActivity loginactivity) {
        super();
        binder = loginactivity_viewbinder;
        target = loginactivity;
    }

    @Override
    public void doClick(View view) {
        target.clickLook();
    }
}
