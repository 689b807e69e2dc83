/*
 * Debounced click listener that calls the activity's clickLinkPayTips and does not pass the view,
 * because that handler takes no argument. The base class drops rapid repeat taps.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailPayTipsClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;

  final GroupSaleDetailActivity activity;

  GroupSaleDetailPayTipsClickListener(GroupSaleDetailActivity$$ViewBinder binder,
      GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPayTips();
  }
}
