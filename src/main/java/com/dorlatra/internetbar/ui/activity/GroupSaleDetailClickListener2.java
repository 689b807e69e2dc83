/*
 * Click callback built by GroupSaleDetailActivity$$ViewBinder that forwards each debounced click,
 * with the clicked view, to the activity's onViewClicked so one handler can tell the views apart.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListener2 extends DebouncingOnClickListener {
    final GroupSaleDetailActivity$$ViewBinder binder;
    final GroupSaleDetailActivity activity;

    GroupSaleDetailClickListener2(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
