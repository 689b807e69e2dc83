/*
 * Tab change listener for NewGroupSaleActivity that retitles the toolbar for the selected tab. It
 * shows iv_right only on tab 1 and hides it on tab 0. Any other index leaves both the title and
 * the button unchanged.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.task.TabScrollViewSimple;

class NewGroupSaleTabListener implements TabScrollViewSimple.TabChangeListener {
  final NewGroupSaleActivity activity;

  NewGroupSaleTabListener(NewGroupSaleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelected(int index) {
    if (index == 0) {
      activity.toolbar.setTitle(activity.getResources().getString(R.string.icafe_title));
      activity.iv_right.setVisibility(View.GONE);
    } else if (index == 1) {
      activity.toolbar.setTitle(activity.getResources().getString(R.string.chat_goods));
      activity.iv_right.setVisibility(View.VISIBLE);
    }
  }
}
