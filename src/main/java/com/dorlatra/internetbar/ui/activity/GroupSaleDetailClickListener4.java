/*
 * Debounced click listener that passes the clicked view straight to the onViewClicked method of
 * the GroupSaleDetailActivity given at construction, along with the binder that created it.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSaleDetailClickListener4 extends DebouncingOnClickListener {
    final   GroupSaleDetailActivity$$ViewBinder viewBinder;
    final  GroupSaleDetailActivity activity;
    GroupSaleDetailClickListener4(GroupSaleDetailActivity$$ViewBinder viewBinder, GroupSaleDetailActivity activity){
        this.viewBinder= viewBinder;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
    this.activity.onViewClicked(p0);
    }
}
