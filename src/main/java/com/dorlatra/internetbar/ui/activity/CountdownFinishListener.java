/*
 * Countdown listener for GroupSaleDetailActivity: when the countdown finishes, it asks the
 * activity's presenter to reload the group sale by its id. Ticks are ignored.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

class CountdownFinishListener implements CustomDigitalClock.CountdownListener {
  final GroupSaleDetailActivity activity;

  CountdownFinishListener(GroupSaleDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onFinish() {
    activity.presenter.loadGroupSale(activity.groupSaleId);
  }

  @Override public void onTick() {

  }
}
