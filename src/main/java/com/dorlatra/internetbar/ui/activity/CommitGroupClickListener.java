/*
 * Passes a debounced click to the activity's shared onViewClicked(view), which receives the
 * clicked view and so can tell it apart from the other routed views.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitGroupClickListener extends DebouncingOnClickListener {
  final CommitGroupActivity$$ViewBinder binder;

  final CommitGroupActivity activity;

  CommitGroupClickListener(CommitGroupActivity$$ViewBinder binder, CommitGroupActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
