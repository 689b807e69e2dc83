/*
 * Forwards a debounced tap to the activity's clickBtn1(). DebouncingOnClickListener filters rapid
 * repeats, so the method runs once per burst.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserBtn1ClickListener extends DebouncingOnClickListener {
  final UserActivity$$ViewBinder binder;

  final UserActivity activity;

  UserBtn1ClickListener(UserActivity$$ViewBinder binder, UserActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickBtn1();
  }
}
