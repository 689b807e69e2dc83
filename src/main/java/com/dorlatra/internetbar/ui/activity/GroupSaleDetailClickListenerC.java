/*
 * Butter Knife listener whose doClick sends the clicked view to
 * GroupSaleDetailActivity.onViewClicked. It is one of several listeners that feed the same
 * activity method, which tells them apart by the view argument.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListenerC extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListenerC(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
