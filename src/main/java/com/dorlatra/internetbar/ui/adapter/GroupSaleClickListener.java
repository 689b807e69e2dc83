/*
 * Chooses which group-sale detail screen to open for a tapped entry and passes the entry's id as a
 * string extra named "Id". In the adapter's edit mode every entry opens MyGroupSaleDetailActivity.
 * Otherwise only entries with status 1 open that screen, and every other status opens
 * GroupSaleDetailActivity.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.ui.activity.GroupSaleDetailActivity;
import com.dorlatra.internetbar.ui.activity.MyGroupSaleDetailActivity;

class GroupSaleClickListener implements View.OnClickListener {
    final GroupSaleListAdapter                   adapter;
    final GroupSaleList.GroupInfoListBean        bean;

    GroupSaleClickListener(GroupSaleListAdapter adapter, GroupSaleList.GroupInfoListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (adapter.editMode) {
            //我的活动
            intent = new Intent(adapter.context, MyGroupSaleDetailActivity.class);
        } else {
            //活动列表
            if (bean.getStatus() == 1){
              intent = new Intent(adapter.context, MyGroupSaleDetailActivity.class);
            }else{
              intent = new Intent(adapter.context, GroupSaleDetailActivity.class);
            }
        }
        // Concatenation turns the id into text, e.g. an id of 42 becomes "42", so the receiving
        // screen reads it with getStringExtra.
        intent.putExtra("Id", bean.getId() + "");
        adapter.context.startActivity(intent);
    }
}
