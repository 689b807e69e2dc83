/*
 * Cancel button listener for the filter dialog; its onClick is empty, so pressing the button only
 * closes the dialog, as Android does by default.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final FilterPresenter filterPresenter;

    NoOpDialogListener(FilterPresenter filterPresenter) {
        this.filterPresenter = filterPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
