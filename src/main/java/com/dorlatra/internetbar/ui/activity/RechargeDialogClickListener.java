/*
 * Dialog click listener that holds a RechargeActivity and takes no action for any button the
 * dialog reports.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class RechargeDialogClickListener implements DialogInterface.OnClickListener {
  final RechargeActivity activity;

  RechargeDialogClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
