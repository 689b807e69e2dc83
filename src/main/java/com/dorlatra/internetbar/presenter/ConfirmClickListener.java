/*
 * Positive-button handler of HomePresenter's configuration dialog: it passes selectedConfig,
 * seeded from preferences and overwritten by ChoiceClickListener, to view.onConfigSelected.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;


class ConfirmClickListener implements DialogInterface.OnClickListener {
    final HomePresenter presenter;

    ConfirmClickListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.view.onConfigSelected(presenter.selectedConfig);
    }
}
