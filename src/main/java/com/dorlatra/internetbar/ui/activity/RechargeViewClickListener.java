/*
 * Debounced click listener that passes the tapped view to the recharge activity's onViewClicked,
 * where the view's id decides the action.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeViewClickListener extends DebouncingOnClickListener {
  final RechargeActivity$$ViewBinder binder;

  final RechargeActivity activity;

  RechargeViewClickListener(RechargeActivity$$ViewBinder binder, RechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
