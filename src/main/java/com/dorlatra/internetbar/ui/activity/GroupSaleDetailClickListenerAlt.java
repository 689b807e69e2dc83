/*
 * Debounced Butter Knife listener that passes every click, with its view, to the detail activity's
 * onViewClicked, which then branches on the view's id.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListenerAlt extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;

  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListenerAlt(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
