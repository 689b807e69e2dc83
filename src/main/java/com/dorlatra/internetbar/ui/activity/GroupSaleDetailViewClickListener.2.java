package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailViewClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity target;

  GroupSaleDetailViewClickListener(
    GroupSaleDetailActivity$$ViewBinder binder,
    GroupSaleDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(
    View p0) {
    target.onViewClicked(p0);
  }
}
