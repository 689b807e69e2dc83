/*
 * Forwards each debounced click, with its view, to RechargeActivity.onViewClicked, which branches
 * on the id; rapid repeat taps are suppressed by the base class.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeViewClickListenerAlt extends DebouncingOnClickListener {
  final RechargeActivity$$ViewBinder binder;

  final RechargeActivity activity;

  RechargeViewClickListenerAlt(RechargeActivity$$ViewBinder binder, RechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
