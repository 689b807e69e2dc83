/*
 * Calls SmsVerifyActivity.clickLinkPrivate() on a debounced tap, the same pattern
 * LoginPrivacyClickListener uses for LoginActivity; the base class drops repeat taps.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SmsVerifyPrivacyClickListener extends DebouncingOnClickListener {
  final SmsVerifyActivity$$ViewBinder binder;

  final SmsVerifyActivity activity;

  SmsVerifyPrivacyClickListener(SmsVerifyActivity$$ViewBinder binder, SmsVerifyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPrivate();
  }
}
