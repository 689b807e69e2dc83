/*
 * Sends a debounced click to MyGroupSaleDetailActivity.onViewClicked, passing the view so the
 * activity can branch on its id; repeated quick taps are filtered by DebouncingOnClickListener.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyGroupSaleDetailClickListener extends DebouncingOnClickListener {
    final MyGroupSaleDetailActivity$$ViewBinder binder;
    final MyGroupSaleDetailActivity activity;

    MyGroupSaleDetailClickListener(MyGroupSaleDetailActivity$$ViewBinder myGroupSaleDetailActivity$$ViewBinder, MyGroupSaleDetailActivity myGroupSaleDetailActivity) {
        this.binder = myGroupSaleDetailActivity$$ViewBinder;
        this.activity = myGroupSaleDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
