/*
 * Dialog button listener that only cancels the dialog; the VipOpenPresenter it receives is stored
 * but never read here.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterDialogCloseListener implements DialogInterface.OnClickListener {
    final VipOpenPresenter presenter;

    FilterDialogCloseListener(VipOpenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
