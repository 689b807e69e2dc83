/*
 * Butter Knife listener for the link-pay tips view. Each debounced click calls the recharge
 * activity's clickLinkPayTips without looking at which view was tapped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeLinkPayTipsListener extends DebouncingOnClickListener {
  final RechargeActivity$$ViewBinder binder;

  final RechargeActivity activity;

  RechargeLinkPayTipsListener(RechargeActivity$$ViewBinder binder, RechargeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPayTips();
  }
}
