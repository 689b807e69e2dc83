/*
 * Click listener holding the CoinDetailAdapter that created it; clicking runs an empty onClick
 * body.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

class CoinDetailClickListener implements View.OnClickListener {
    final CoinDetailAdapter adapter;

    CoinDetailClickListener(CoinDetailAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onClick(View view) { }
}
