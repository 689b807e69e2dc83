/*
 * Dialog button handler that opens the recharge screen using the context given at construction.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import android.content.Context;

/**
 * Too few coins: opens recharge.
 */
class RechargeClickListener implements DialogInterface.OnClickListener {
    final Context context;

    RechargeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here.
        AppHelper.startActivity(context, com.dorlatra.internetbar.ui.activity.RechargeActivity.class);
    }
}
