/*
 * Cancel handler for the reward dialog. It only calls getDetail on the reward, ignores the result
 * and does not dismiss the dialog.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class ReceiveCancelClickListener implements View.OnClickListener {
    final AdCloseCallback owner;
    final RewardItem reward;

    ReceiveCancelClickListener(AdCloseCallback owner, RewardItem reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {
        reward.getDetail();
    }
}
