/*
 * Cancels the dialog whose button was clicked. RechargeActivity uses it for the left button of its
 * minimum-amount dialog.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class RechargeDialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final RechargeActivity activity;

    RechargeDialogCancelListener(final RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
