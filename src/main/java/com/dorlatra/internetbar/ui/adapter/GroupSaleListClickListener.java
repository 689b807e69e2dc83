/*
 * On a click, clears the first selected group-sale bean in the adapter, toggles this bean, posts
 * it on the default EventBus and then rebinds the whole list.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;

import com.dorlatra.internetbar.bean.GroupMBInfo;

import org.greenrobot.eventbus.EventBus;

class GroupSaleListClickListener implements View.OnClickListener {
    final RechargeGroupAdapter adapter;
    final GroupMBInfo.GroupSaleListBean bean;

    GroupSaleListClickListener(RechargeGroupAdapter adapter, GroupMBInfo.GroupSaleListBean groupSaleListBean) {
        this.adapter = adapter;
        this.bean = groupSaleListBean;
    }

    @Override
    public void onClick(View view) {
        // Only GroupSaleListBean entries are checked, and the loop stops at the first selected
        // one, so a selected RechargeListBean stays selected. If this bean is that first selected
        // entry, the loop clears it and the toggle sets it again, so it stays selected.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            Object mobj = this.adapter.getItem(i);
            if (mobj != null && (mobj instanceof GroupMBInfo.GroupSaleListBean) && ((GroupMBInfo.GroupSaleListBean) mobj).isSelected()) {
                ((GroupMBInfo.GroupSaleListBean) mobj).setSelected(false);
                break;
            }
        }
        this.bean.setSelected(!this.bean.isSelected());
        EventBus.getDefault().post(this.bean);
        this.adapter.notifyDataSetChanged();
    }
}
