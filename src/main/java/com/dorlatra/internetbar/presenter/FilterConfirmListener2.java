/*
 * Confirm button of the filter dialog: it passes the presenter's filterType, meaning the last
 * tapped or initially selected index, to the view's applyFilter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterConfirmListener2 implements DialogInterface.OnClickListener {
    final FilterPresenter filterPresenter;

    FilterConfirmListener2(FilterPresenter filterPresenter) {
        this.filterPresenter = filterPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        filterPresenter.view.applyFilter(filterPresenter.filterType);
    }
}
