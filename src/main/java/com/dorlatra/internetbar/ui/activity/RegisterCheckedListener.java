/*
 * Forwards each check-state change of a compound button to RegisterActivity.onCheckedChanged,
 * passing the button and its new state unchanged. The binder reference is stored alongside the
 * activity.
 */
package com.dorlatra.internetbar.ui.activity;

import android.widget.CompoundButton;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  RegisterCheckedListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.onCheckedChanged(buttonView, isChecked);
  }
}
