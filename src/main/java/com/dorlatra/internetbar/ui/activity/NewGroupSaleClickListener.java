/*
 * Debounced click listener built by NewGroupSaleActivity$$ViewBinder; each accepted click calls
 * the activity's no-argument onViewClicked, so the clicked view is not passed on.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewGroupSaleClickListener extends DebouncingOnClickListener {
    final NewGroupSaleActivity$$ViewBinder binder;
    final NewGroupSaleActivity activity;

    NewGroupSaleClickListener(NewGroupSaleActivity$$ViewBinder binder, NewGroupSaleActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked();
    }
}
