/*
 * Passes each check-state change straight to LoginActivity.onCheckedChanged with the button and
 * its new state. There is no debouncing here, so every toggle is delivered.
 */
package com.dorlatra.internetbar.ui.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity target;

    LoginCheckedChangeListener(LoginActivity$$ViewBinder loginactivity_viewbinder, LoginActivity loginactivity) {
        binder = loginactivity_viewbinder;
        target = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        target.onCheckedChanged(compoundbutton, flag);
    }
}
