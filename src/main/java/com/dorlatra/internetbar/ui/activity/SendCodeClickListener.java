/*
 * Calls SmsVerifyActivity.sendCode on each click that passes the debounce and does not forward the
 * tapped view. A tap that arrives before the re-enable runnable runs is ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
    final SmsVerifyActivity$$ViewBinder binder;
    final SmsVerifyActivity target;

    SendCodeClickListener(SmsVerifyActivity$$ViewBinder smsverifyactivity_viewbinder, SmsVerifyActivity smsverifyactivity) {
        super();
        binder = smsverifyactivity_viewbinder;
        target = smsverifyactivity;
    }

    @Override
    public void doClick(View view) {
        target.sendCode();
    }
}
