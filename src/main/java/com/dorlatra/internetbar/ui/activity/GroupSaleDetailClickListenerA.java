/*
 * Butter Knife click listener for GroupSaleDetailActivity. DebouncingOnClickListener calls
 * doClick, which passes the tapped view to onViewClicked so the activity can branch on which view
 * was clicked.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListenerA extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListenerA(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
