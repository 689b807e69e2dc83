/*
 * Dialog button handler that only dismisses its dialog; it holds no state.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;

/**
 * Cancel of a confirm dialog: closes it.
 */
class CancelActionListener implements DialogInterface.OnClickListener {

    CancelActionListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
