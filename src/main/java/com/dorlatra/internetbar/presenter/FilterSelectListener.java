/*
 * Single-choice handler for the filter dialog: each tap stores the tapped position both in
 * filterIndex, read by requests and summaries, and in selectedFilter, the item checked next time
 * the dialog opens.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterSelectListener implements DialogInterface.OnClickListener {

    final Invitation2Presenter presenter;

    FilterSelectListener(Invitation2Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.filterIndex = which;
        presenter.selectedFilter = which;
    }
}
