/*
 * Debounced click listener that passes each click accepted by DebouncingOnClickListener to
 * RechargeActivity.onViewClicked, with the clicked view unchanged.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
  final RechargeActivity$$ViewBinder binder;

  final RechargeActivity activity;

  RechargeClickListener(
    RechargeActivity$$ViewBinder binder,
    RechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(
    View view
  ) {
    activity.onViewClicked(view);
  }
}
