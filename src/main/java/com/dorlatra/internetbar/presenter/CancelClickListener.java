/*
 * Negative-button handler of HomePresenter's configuration dialog; onClick does nothing, so
 * cancelling never reaches view.onConfigSelected.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final HomePresenter presenter;

    CancelClickListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
