package com.dorlatra.internetbar.ad;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Cancel action of the reward dialog, bound to the item it offered.
 */
class ReceiveCancelClickListener implements View.OnClickListener {
    final AdCloseCallback owner;
    final RewardItem reward;

    ReceiveCancelClickListener(AdCloseCallback owner, RewardItem reward) {
        this.owner = owner;
        this.reward = reward;
    }

    @Override
    public void onClick(View v) {
        // The reward stays unclaimed (the dialog closes itself); only the choice is counted.
        MobclickAgent.onEvent(owner.context, "reward_cancel_" + reward.getTaskCode());
    }
}
