/*
 * Playback listener set on each loaded reward video. It reaches the AdCloseCallback through the
 * load listener, drops the stored ad when the ad closes, and relays close and reward verification
 * to the optional callback.
 */
package com.dorlatra.internetbar.ad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener owner;

    RewardVideoInteractionListener(RewardVideoLoadListener owner) {
        this.owner = owner;
    }

    /**
     * Show, bar click, video completion and video error are ignored; only close and reward
     * verification have any effect.
     */
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        if (owner.owner.rewardVideoAd != null) {
            owner.owner.rewardVideoAd = null;
        }
        // The callback hears the close whether or not a reward was verified.
        if (owner.owner.callback != null) {
            owner.owner.callback.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    /**
     * The callback hears first; the reward dialog opens only when the reward is verified and the
     * load carried a RewardItem.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (owner.owner.callback != null) {
            owner.owner.callback.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
        if (rewardVerify && owner.reward != null) {
            owner.owner.showRewardDialog(owner.reward);
        }
    }
}
