/*
 * On a debounced tap, calls the activity's clickfindpwd(). The base class ignores further taps
 * until it re-enables clicks, which prevents duplicate calls.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFindPwdClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  LoginFindPwdClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickfindpwd();
  }
}
