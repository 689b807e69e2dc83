/*
 * Dialog button handler that opens SMS verification in mode 4.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import android.app.Dialog;

/**
 * Agrees to bind a phone: opens the SMS check in its bind mode (type 4).
 */
class MessageConfirmListener implements DialogInterface.OnClickListener {

    MessageConfirmListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context comes from the dialog itself, so the dialog must be an android.app.Dialog.
        // The dialog is not dismissed here.
        AppHelper.startSmsVerify(((Dialog) dialog).getContext(), 4);
    }
}
