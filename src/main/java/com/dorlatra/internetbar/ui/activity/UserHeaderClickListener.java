/*
 * Calls the activity's clickHeader() when the bound view gets a debounced tap; taps that arrive
 * during the debounce window are ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserHeaderClickListener extends DebouncingOnClickListener {
  final UserActivity$$ViewBinder binder;

  final UserActivity activity;

  UserHeaderClickListener(UserActivity$$ViewBinder binder, UserActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickHeader();
  }
}
