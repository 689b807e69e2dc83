/*
 * Countdown listener that ignores ticks. When the clock finishes, it asks the activity's presenter
 * to reload the detail for whatever groupSaleId the activity holds at that moment.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.view.widget.CustomDigitalClock;

class MyGroupSaleDetailTimerListener implements CustomDigitalClock.CountdownListener {
  final MyGroupSaleDetailActivity activity;

  MyGroupSaleDetailTimerListener(MyGroupSaleDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTick() {

  }

  @Override
  public void onFinish() {
    activity.presenter.loadGroupSaleDetail(activity.groupSaleId);
  }
}
