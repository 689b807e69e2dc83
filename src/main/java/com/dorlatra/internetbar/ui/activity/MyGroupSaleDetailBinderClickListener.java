/*
 * Routes a debounced tap to MyGroupSaleDetailActivity.onViewClicked along with the tapped view, so
 * that one handler can tell which bound view was pressed; ButterKnife's debounce drops rapid
 * repeat taps first.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyGroupSaleDetailBinderClickListener extends DebouncingOnClickListener {
    final MyGroupSaleDetailActivity$$ViewBinder binder;
    final MyGroupSaleDetailActivity activity;

    MyGroupSaleDetailBinderClickListener(MyGroupSaleDetailActivity$$ViewBinder myGroupSaleDetailActivity$$ViewBinder, MyGroupSaleDetailActivity myGroupSaleDetailActivity) {
        this.binder = myGroupSaleDetailActivity$$ViewBinder;
        this.activity = myGroupSaleDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
