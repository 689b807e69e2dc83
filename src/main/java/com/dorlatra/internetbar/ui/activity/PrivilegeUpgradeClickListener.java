/*
 * Butter Knife debounced click listener that passes each clicked view to
 * PrivilegeUpgradeActivity.onViewClicked, so a single activity method can handle several bound
 * views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivilegeUpgradeClickListener extends DebouncingOnClickListener {
  final PrivilegeUpgradeActivity$$ViewBinder binder;
  final PrivilegeUpgradeActivity activity;

  PrivilegeUpgradeClickListener(PrivilegeUpgradeActivity$$ViewBinder binder, PrivilegeUpgradeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
