/*
 * Debounced click listener for MyGroupSaleDetailActivity that hands the clicked view to
 * onViewClicked; the binder and activity are fixed at construction and never reassigned.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyGroupSaleDetailClickListener2 extends DebouncingOnClickListener {
  final MyGroupSaleDetailActivity$$ViewBinder binder;

  final MyGroupSaleDetailActivity activity;

  MyGroupSaleDetailClickListener2(MyGroupSaleDetailActivity$$ViewBinder binder,
      MyGroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
