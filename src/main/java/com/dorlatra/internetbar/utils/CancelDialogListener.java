/*
 * Dialog button handler that only dismisses the dialog, keeping no state of its own.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;

/**
 * Declines the ad before the service contact: closes the dialog.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
