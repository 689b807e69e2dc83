/*
 * Dismisses the dialog given at construction on every click of its view, whichever view that is,
 * without reading the stored activity.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListenerAlt implements View.OnClickListener {
  final Win10Activity activity;

  final Dialog dialog;

  DialogDismissListenerAlt(Win10Activity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
