/*
 * Butter Knife click listener that passes the tapped view to the group-sale detail activity's
 * onViewClicked, where the view id decides the action; the debouncing base class suppresses rapid
 * repeated taps.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListener5 extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;

  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListener5(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
