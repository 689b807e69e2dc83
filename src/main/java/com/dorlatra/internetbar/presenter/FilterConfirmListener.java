/*
 * Positive-button handler for the filter dialog of Invitation2Presenter: it asks the view to
 * refreshFilter, after FilterSelectListener has already stored the chosen index on the presenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterConfirmListener implements DialogInterface.OnClickListener {

    final Invitation2Presenter presenter;

    FilterConfirmListener(Invitation2Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.view.refreshFilter();
    }
}
