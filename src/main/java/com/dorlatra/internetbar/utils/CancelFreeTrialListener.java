/*
 * Dialog button handler that only dismisses its dialog; it holds no state.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;

/**
 * Declines the free trial: closes the dialog.
 */
class CancelFreeTrialListener implements DialogInterface.OnClickListener {

    CancelFreeTrialListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
