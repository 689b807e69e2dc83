/*
 * On a click, clears the first selected recharge bean in the adapter, toggles this bean, posts it
 * on the default EventBus and then rebinds the whole list.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GroupMBInfo;

import org.greenrobot.eventbus.EventBus;

class RechargeListClickListener implements View.OnClickListener {
    final RechargeGroupAdapter adapter;
    final GroupMBInfo.RechargeListBean bean;

    RechargeListClickListener(RechargeGroupAdapter adapter, GroupMBInfo.RechargeListBean rechargeListBean) {
        this.adapter = adapter;
        this.bean = rechargeListBean;
    }

    @Override
    public void onClick(View view) {
        // Only RechargeListBean entries are checked, and the loop stops at the first selected one,
        // so a selected GroupSaleListBean stays selected. If this bean is that first selected
        // entry, the loop clears it and the toggle sets it again, so it stays selected.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            Object mobj = this.adapter.getItem(i);
            if (mobj != null && (mobj instanceof GroupMBInfo.RechargeListBean) && ((GroupMBInfo.RechargeListBean) mobj).isSelected()) {
                ((GroupMBInfo.RechargeListBean) mobj).setSelected(false);
                break;
            }
        }
        this.bean.setSelected(!this.bean.isSelected());
        EventBus.getDefault().post(this.bean);
        this.adapter.notifyDataSetChanged();
    }
}
