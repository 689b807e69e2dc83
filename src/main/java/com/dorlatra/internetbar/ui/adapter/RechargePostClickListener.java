/*
 * Makes the tapped recharge option the only selected one, posts it on the default EventBus so
 * subscribers learn the choice, and redraws the list.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.RechargeInfo;

import org.greenrobot.eventbus.EventBus;

class RechargePostClickListener implements View.OnClickListener {
    final RechargeAdapter                           adapter;
    final RechargeInfo.RechargeListBean             bean;

    RechargePostClickListener(RechargeAdapter adapter, RechargeInfo.RechargeListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        for (RechargeInfo.RechargeListBean data : adapter.items) {
            data.setSelected(false);
        }
        // All flags were just cleared, so this always sets the bean to selected when it belongs to
        // adapter.items.
        bean.setSelected(!bean.isSelected());
        EventBus.getDefault().post(bean);
        adapter.notifyDataSetChanged();
    }
}
