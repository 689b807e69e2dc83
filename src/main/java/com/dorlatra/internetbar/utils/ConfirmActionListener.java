/*
 * Dialog button handler that opens the recharge screen using the context given at construction.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import android.content.Context;

/**
 * Confirms a notice that asks to recharge first: opens recharge.
 */
class ConfirmActionListener implements DialogInterface.OnClickListener {
    final Context context;

    ConfirmActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here, and the stored context is the one used to start the
        // screen.
        AppHelper.startActivity(context, com.dorlatra.internetbar.ui.activity.RechargeActivity.class);
    }
}
