/*
 * Dialog button handler that only dismisses its dialog; it holds no state.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;

/**
 * Declines binding a phone now: closes the dialog.
 */
class MessageCancelListener implements DialogInterface.OnClickListener {

    MessageCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
