/*
 * One of several listeners that route debounced clicks into onViewClicked(view); the view argument
 * is what lets the activity branch on which control was tapped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitGroupConfirmClickListener extends DebouncingOnClickListener {
  final CommitGroupActivity$$ViewBinder binder;

  final CommitGroupActivity activity;

  CommitGroupConfirmClickListener(CommitGroupActivity$$ViewBinder binder,
      CommitGroupActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
