/*
 * Like its sibling listeners, forwards to onViewClicked(view). DebouncingOnClickListener
 * suppresses repeat taps, and the activity tells this click apart only by the view it receives.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeGiftSecondClickListener extends DebouncingOnClickListener {
  final ExchangeGiftActivity$$ViewBinder binder;

  final ExchangeGiftActivity activity;

  ExchangeGiftSecondClickListener(ExchangeGiftActivity$$ViewBinder binder,
      ExchangeGiftActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
