/*
 * Closes its stored dialog when the attached view is clicked; the owning activity is kept
 * alongside, but only the dialog is acted on.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListenerSecond implements View.OnClickListener {
  final Win10Activity activity;

  final Dialog dialog;

  DialogDismissListenerSecond(Win10Activity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
