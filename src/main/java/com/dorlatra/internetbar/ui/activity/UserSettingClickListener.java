/*
 * Routes a debounced tap to the activity's clickSetting(); the base class blocks further taps
 * until clicks are re-enabled.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingClickListener extends DebouncingOnClickListener {
  final UserActivity$$ViewBinder binder;

  final UserActivity activity;

  UserSettingClickListener(UserActivity$$ViewBinder binder, UserActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickSetting();
  }
}
