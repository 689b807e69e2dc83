/*
 * Calls LoginActivity.clickLinkPrivate() on a debounced tap; SmsVerifyActivity has a listener of
 * the same shape that calls its own clickLinkPrivate().
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginPrivacyClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  LoginPrivacyClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPrivate();
  }
}
