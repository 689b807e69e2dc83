/*
 * Forwards a debounced click to the activity's argument-less onViewClicked(). The
 * DebouncingOnClickListener base drops rapid repeat taps before doClick runs.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdressManagerClickListener extends DebouncingOnClickListener {
  final AdressManagerActivity$$ViewBinder binder;

  final AdressManagerActivity activity;

  AdressManagerClickListener(AdressManagerActivity$$ViewBinder binder,
      AdressManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
