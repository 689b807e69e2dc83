/*
 * Reward-ad callback for a free trial. A verified reward starts the game on a cloud PC.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorlatra.internetbar.ad.AdCloseCallback;

/**
 * Free trial: a fully watched ad video starts the game on a cloud PC at no cost.
 */
class FreeTrialRewardCallback implements AdCloseCallback.RewardAdCallback {
    final Context context;
    final int gameID;
    final String startupFile;

    FreeTrialRewardCallback(Context context, int gameID, String startupFile) {
        this.context = context;
        this.gameID = gameID;
        this.startupFile = startupFile;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // Only a verified reward launches the game, and the game ID and start-up file come from
        // the constructor. An ad closed early does nothing.
        if (rewardVerify)
            AppHelper.launchCloudPc(context, gameID, startupFile, false, 0, 0);
    }

    @Override
    public void onRewardError(int code, String msg, boolean callback) {
        // Errors are only shown to the user; nothing is retried.
        ToastUtils.showToast(context, msg);
    }

    /**
     * Loading and closing need no action here.
     */
    @Override
    public void onRewardLoaded(TTRewardVideoAd ttRewardVideoAd, boolean callback) {
    }
}
