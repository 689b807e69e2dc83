/*
 * Dialog button handler that closes the dialog and shows a toast.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import android.content.Context;

/**
 * Too few coins, no recharge now: closes the dialog and tells the user the trial is there.
 */
class DefaultDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;

    DefaultDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The toast text is fixed here, not read from resources.
        ToastUtils.showToast(context, "您可以选择“试玩”进行体验");
    }
}
