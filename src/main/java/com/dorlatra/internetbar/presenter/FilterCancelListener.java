/*
 * Negative-button handler for the filter dialog of Invitation2Presenter; a click changes no state,
 * so any index already stored by FilterSelectListener stays in place.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterCancelListener implements DialogInterface.OnClickListener {

    final Invitation2Presenter presenter;

    FilterCancelListener(Invitation2Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
