/*
 * Screen contract fed by the filter dialog. applyFilter forwards to onSortChanged, so implementers
 * override only onSortChanged to react to the chosen index.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * Told the filter index the user confirmed in the filter dialog.
 */
public interface FilterView extends LoadingView {
    void onSortChanged(int index);

    default void applyFilter(int index) {
        onSortChanged(index);
    }

    /**
     * The filter is a dialog of the presenter; no request of it runs to completion here.
     */
    @Override
    default void complete() {
    }
}
