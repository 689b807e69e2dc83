/*
 * Click listener for Invitation2Adapter rows that keeps the adapter reference but does nothing
 * when clicked.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

class Invitation2ClickListener implements View.OnClickListener {

    final Invitation2Adapter adapter;

    Invitation2ClickListener(Invitation2Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
