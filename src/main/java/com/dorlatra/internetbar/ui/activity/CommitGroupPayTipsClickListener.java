/*
 * Calls the activity's clickLinkPayTips() on a debounced click. Unlike the listeners that share
 * onViewClicked(view), it passes no view, because the target method is dedicated.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitGroupPayTipsClickListener extends DebouncingOnClickListener {
  final CommitGroupActivity$$ViewBinder binder;

  final CommitGroupActivity activity;

  CommitGroupPayTipsClickListener(CommitGroupActivity$$ViewBinder binder,
      CommitGroupActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLinkPayTips();
  }
}
