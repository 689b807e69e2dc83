/*
 * Forwards a debounced click, with the tapped view, to GroupSaleDetailActivity.onViewClicked so
 * the activity can branch on the view's id. The ButterKnife base class filters rapid repeat clicks
 * before doClick runs.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;

  final GroupSaleDetailActivity activity;

  GroupSaleDetailClickListener(GroupSaleDetailActivity$$ViewBinder binder,
      GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
