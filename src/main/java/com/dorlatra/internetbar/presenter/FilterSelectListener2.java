/*
 * Only stores each tapped option index of the filter dialog into the presenter's filterType; it
 * does not notify the view.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class FilterSelectListener2 implements DialogInterface.OnClickListener {
    final FilterPresenter filterPresenter;

    FilterSelectListener2(FilterPresenter filterPresenter) {
        this.filterPresenter = filterPresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        filterPresenter.filterType = which;
    }
}
