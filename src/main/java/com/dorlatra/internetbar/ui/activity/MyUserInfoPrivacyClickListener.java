/*
 * Debounced click listener that calls MyUserInfoActivity.clickLinkPrivate whichever view was
 * tapped; the base class drops rapid repeat clicks.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyUserInfoPrivacyClickListener extends DebouncingOnClickListener {
  final MyUserInfoActivity$$ViewBinder binder;

  final MyUserInfoActivity activity;

  MyUserInfoPrivacyClickListener(MyUserInfoActivity$$ViewBinder binder,
      MyUserInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPrivate();
  }
}
