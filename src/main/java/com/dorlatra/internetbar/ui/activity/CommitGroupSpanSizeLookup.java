/*
 * Gives GroupSaleListBean items one grid span and all other recharge items three.
 */
package com.dorlatra.internetbar.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.dorlatra.internetbar.bean.GroupMBInfo;

class CommitGroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final CommitGroupActivity activity;

  CommitGroupSpanSizeLookup(CommitGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public int getSpanSize(int position) {
    // With a three-span grid, sale items sit three per row and other items fill a row.
    if (activity.rechargeAdapter.getItem(position) instanceof GroupMBInfo.GroupSaleListBean) {
        return 1;
    } else {
        return 3;
       }
  }
}
