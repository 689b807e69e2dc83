/*
 * Confirm button of the coin filter dialog. It asks the view to reload, and by then filterFlag has
 * already been set by the choice listener.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;


class CoinFilterConfirmListener implements DialogInterface.OnClickListener {
    final CoinDetailPresenter presenter;

    CoinFilterConfirmListener(CoinDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.view.reloadCoinDetails();
    }
}
