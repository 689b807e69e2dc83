/*
 * Reward-ad callback that opens a URL in full-screen mode once the reward is verified.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorlatra.internetbar.ad.AdCloseCallback;

/**
 * A page (the service QQ group) that opens once its ad video has been watched.
 */
class OpenUrlRewardCallback implements AdCloseCallback.RewardAdCallback {
    final Context context;
    final String url;

    OpenUrlRewardCallback(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // Only a verified reward opens the page, and the third argument asks for full screen. An
        // ad closed early does nothing.
        if (rewardVerify)
            AppHelper.openUrl(context, url, true);
    }

    @Override
    public void onRewardError(int code, String msg, boolean callback) {
        // Errors are shown as a toast and nothing is retried.
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void onRewardLoaded(TTRewardVideoAd ttRewardVideoAd, boolean callback) {
    }
}
