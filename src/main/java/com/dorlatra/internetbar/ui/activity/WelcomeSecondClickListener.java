/*
 * Calls onViewClicked(view) once per debounced tap. DebouncingOnClickListener drops repeats, so a
 * quick double tap cannot trigger the activity's handling twice.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeSecondClickListener extends DebouncingOnClickListener {
  final WelcomeActivity$$ViewBinder binder;

  final WelcomeActivity activity;

  WelcomeSecondClickListener(WelcomeActivity$$ViewBinder binder, WelcomeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
