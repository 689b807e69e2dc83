/*
 * Sends a debounced tap on the empty-state view to the activity's clickEmptyView(). The base class
 * drops repeat taps inside the debounce window.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoinsDetailEmptyClickListener extends DebouncingOnClickListener {
  final CoinsDetailActivity$$ViewBinder binder;

  final CoinsDetailActivity activity;

  CoinsDetailEmptyClickListener(CoinsDetailActivity$$ViewBinder binder,
      CoinsDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickEmptyView();
  }
}
