/*
 * Right (OK) button listener of the redemption result dialog; like the left button, it only
 * cancels the dialog.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class ExchangeDialogDismissListener implements DialogInterface.OnClickListener {
    final ExchangePresenter presenter;

    ExchangeDialogDismissListener(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
