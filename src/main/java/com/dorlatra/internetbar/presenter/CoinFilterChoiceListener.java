/*
 * Sets presenter.filterFlag as soon as an item is tapped. The which index points into the same
 * query type list the dialog items were built from.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class CoinFilterChoiceListener implements DialogInterface.OnClickListener {
    final CoinDetailPresenter presenter;

    CoinFilterChoiceListener(CoinDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.filterFlag = presenter.coinDetail.getQueryTypeList().get(which).getFlag();
    }
}
