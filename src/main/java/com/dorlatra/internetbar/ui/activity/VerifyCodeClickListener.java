/*
 * Calls SmsVerifyActivity.verifyCode on each accepted click, with no arguments. Taps that arrive
 * before the debouncing base class re-enables itself through its posted runnable are dropped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyCodeClickListener extends DebouncingOnClickListener {
    final SmsVerifyActivity$$ViewBinder binder;
    final SmsVerifyActivity target;

    VerifyCodeClickListener(SmsVerifyActivity$$ViewBinder smsverifyactivity_viewbinder, SmsVerifyActivity smsverifyactivity) {
        super();
        binder = smsverifyactivity_viewbinder;
        target = smsverifyactivity;
    }

    @Override
    public void doClick(View view) {
        target.verifyCode();
    }
}
