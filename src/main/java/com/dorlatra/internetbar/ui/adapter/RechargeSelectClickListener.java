/*
 * Makes the tapped recharge option the only selected one and redraws the list, without any
 * EventBus post.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.RechargeInfo;

class RechargeSelectClickListener implements View.OnClickListener {
    final RechargeAdapter                           adapter;
    final RechargeInfo.RechargeListBean             bean;

    RechargeSelectClickListener(RechargeAdapter adapter, RechargeInfo.RechargeListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        for (RechargeInfo.RechargeListBean data : adapter.items) {
            data.setSelected(false);
        }
        // The loop leaves this bean unselected when it is in adapter.items, so the toggle always
        // selects it; tapping the selected option keeps it selected.
        bean.setSelected(!bean.isSelected());

        adapter.notifyDataSetChanged();
    }
}
