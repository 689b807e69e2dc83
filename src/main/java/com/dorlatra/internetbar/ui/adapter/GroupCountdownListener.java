/*
 * Ties a countdown clock to one group entry: when the clock finishes, the entry is removed from
 * its GroupSaleAdapter, which redraws the list and reports an empty list once the last entry goes.
 * Ticks need no work.
 */
package com.dorlatra.internetbar.ui.adapter;

import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

class GroupCountdownListener implements CustomDigitalClock.CountdownListener {
    final GroupSaleAdapter group;
    final GroupSaleList.GroupInfoListBean bean;

    GroupCountdownListener(GroupSaleAdapter adapter, GroupSaleList.GroupInfoListBean bean) {
        this.group = adapter;
        this.bean = bean;
    }

    @Override // com.dorlatra.internetbar.view.widget.CustomDigitalClock.CountdownListener
    public void onTick() {
    }

    @Override // com.dorlatra.internetbar.view.widget.CustomDigitalClock.CountdownListener
    public void onFinish() {
        this.group.removeItem(this.bean);
    }
}
