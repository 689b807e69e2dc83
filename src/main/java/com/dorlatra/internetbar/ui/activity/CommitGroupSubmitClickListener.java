/*
 * Routes a debounced click into onViewClicked(view), the same entry point the other CommitGroup
 * listeners use, so the activity picks the action from the view passed in.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitGroupSubmitClickListener extends DebouncingOnClickListener {
  final CommitGroupActivity$$ViewBinder binder;

  final CommitGroupActivity activity;

  CommitGroupSubmitClickListener(CommitGroupActivity$$ViewBinder binder,
      CommitGroupActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
