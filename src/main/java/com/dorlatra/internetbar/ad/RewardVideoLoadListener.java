/*
 * Handles the load result for one reward video request and keeps that request's flags and reward.
 * On success it stores the ad on AdCloseCallback, attaches playback and download listeners, closes
 * the progress dialog, optionally plays the ad, and hands it to the callback. On failure it toasts
 * only if loading was shown, closes the dialog and reports the error.
 */
package com.dorlatra.internetbar.ad;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.ToastUtils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final AdCloseCallback owner;
    final boolean showLoading;
    final boolean callbackFlag;
    final RewardItem reward;
    final boolean autoShow;

    RewardVideoLoadListener(AdCloseCallback owner, boolean showLoading, boolean callback, RewardItem reward, boolean autoShow) {
        this.owner = owner;
        this.showLoading = showLoading;
        this.callbackFlag = callback;
        this.reward = reward;
        this.autoShow = autoShow;
    }

    @Override
    public void onError(int code, String msg) {
        // A silent preload failure shows no toast, but the callback still gets the error with the
        // caller's flag.
        if (showLoading)
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.acct_request_failed));
        owner.dismissProgress();
        if (owner.callback != null)
            owner.callback.onRewardError(code, msg, callbackFlag);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Stored before the listeners are set, because RewardVideoInteractionListener reads and
        // clears this field.
        owner.rewardVideoAd = ttRewardVideoAd;
        owner.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        owner.rewardVideoAd.setDownloadListener(new RewardDownloadListener(this));
        owner.dismissProgress();
        if (autoShow) {
            // The cast requires the owner's context to be an Activity whenever autoShow is set.
            ttRewardVideoAd.showRewardVideoAd((Activity) owner.context);
            MobclickAgent.onEvent((Activity)owner.context, "task_watch_video");
        }
        // Runs after auto-play has started and passes the same ad stored on the owner.
        if (owner.callback != null)
            owner.callback.onRewardLoaded(owner.rewardVideoAd, callbackFlag);
    }

    @Override
    public void onRewardVideoCached() {
        // Caching also closes the dialog, which is harmless because dismissProgress ignores an
        // already hidden dialog.
        owner.dismissProgress();
    }
}
