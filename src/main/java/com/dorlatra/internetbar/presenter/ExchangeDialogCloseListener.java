/*
 * Left-button listener of the redemption result dialog; it only cancels the dialog and never reads
 * the stored presenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class ExchangeDialogCloseListener implements DialogInterface.OnClickListener {
    final ExchangePresenter presenter;

    ExchangeDialogCloseListener(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
