/*
 * Starts NewGroupSaleActivity through AppHelper, using the owning RechargeAdapter's context, each
 * time the view it is attached to is clicked.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.internetbar.utils.AppHelper;

class OpenGroupSaleClickListener implements View.OnClickListener {
    final RechargeAdapter.ImageViewHolder holder;
    final RechargeAdapter adapter;

    OpenGroupSaleClickListener(RechargeAdapter.ImageViewHolder imageViewHolder, RechargeAdapter adapter) {
        this.holder = imageViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppHelper.startActivity(this.adapter.context, NewGroupSaleActivity.class);
    }
}
