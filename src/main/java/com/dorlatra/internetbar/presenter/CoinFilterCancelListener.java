/*
 * Cancel button of the coin filter dialog. It does nothing, so filterFlag keeps whatever the last
 * tapped item set.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class CoinFilterCancelListener implements DialogInterface.OnClickListener {
    final CoinDetailPresenter presenter;

    CoinFilterCancelListener(CoinDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
