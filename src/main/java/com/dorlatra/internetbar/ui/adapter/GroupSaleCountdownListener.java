/*
 * Ties a row's countdown clock to its GroupSaleListAdapter: tick callbacks are ignored, and when
 * the countdown ends the adapter is asked to post a refresh event for that row's entry.
 */
package com.dorlatra.internetbar.ui.adapter;

import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

class GroupSaleCountdownListener implements CustomDigitalClock.CountdownListener {
    final GroupSaleListAdapter                   adapter;
    final GroupSaleList.GroupInfoListBean        bean;

    GroupSaleCountdownListener(GroupSaleListAdapter adapter, GroupSaleList.GroupInfoListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onTick() {

    }

    @Override
    public void onFinish() {
        adapter.postRefreshEvent(bean);
    }
}
