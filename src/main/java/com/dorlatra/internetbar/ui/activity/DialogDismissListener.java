/*
 * Click handler that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is tapped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
  final Win10Activity activity;

  final Dialog dialog;

  DialogDismissListener(Win10Activity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
