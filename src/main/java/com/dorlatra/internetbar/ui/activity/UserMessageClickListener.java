/*
 * On a debounced tap, invokes the activity's clickMessage(); the clicked view is not passed, since
 * that method takes no parameter.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserMessageClickListener extends DebouncingOnClickListener {
  final UserActivity$$ViewBinder binder;

  final UserActivity activity;

  UserMessageClickListener(UserActivity$$ViewBinder binder, UserActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickMessage();
  }
}
