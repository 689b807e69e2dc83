/*
 * Records which radio item the user taps in HomePresenter's configuration dialog by writing its
 * index into selectedConfig, which ConfirmClickListener later reads.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final HomePresenter presenter;

    ChoiceClickListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.selectedConfig = which;
    }
}
