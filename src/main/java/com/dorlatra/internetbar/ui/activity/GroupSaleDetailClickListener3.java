/*
 * Debounced click listener that passes the clicked view to GroupSaleDetailActivity.onViewClicked
 * once ButterKnife's DebouncingOnClickListener lets the click through.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListener3 extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;

  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListener3(
    GroupSaleDetailActivity$$ViewBinder binder,
    GroupSaleDetailActivity activity) {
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
