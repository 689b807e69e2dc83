/*
 * Receive-button handler that asks its AdCloseCallback to credit the captured reward. The dialog
 * is passed on for the result observer and is not dismissed here.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class ReceiveAwardClickListener implements View.OnClickListener {
    final AdCloseCallback owner;
    final RewardItem reward;
    final ReceiveAwardsDialog dialog;

    ReceiveAwardClickListener(AdCloseCallback owner, RewardItem reward, ReceiveAwardsDialog dialog) {
        this.owner = owner;
        this.reward = reward;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.receiveAward(reward, dialog);
    }
}
