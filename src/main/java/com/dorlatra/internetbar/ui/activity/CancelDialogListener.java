/*
 * Cancels the dialog whatever button index it receives. Unlike dismiss, cancel also notifies any
 * cancel listener set on that dialog.
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    CancelDialogListener(AccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
