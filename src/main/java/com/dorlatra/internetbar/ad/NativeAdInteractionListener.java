/*
 * Logs the analytics event ad_dialog_reward when a native ad in the next-tip dialog is clicked.
 * Plain and creative clicks log the same event, so they are indistinguishable in the data, and
 * showing the ad logs nothing.
 */
package com.dorlatra.internetbar.ad;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.umeng.analytics.MobclickAgent;

class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final NextTipDialog dialog;
    final Context context;

    NativeAdInteractionListener(NextTipDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        MobclickAgent.onEvent(context, "ad_dialog_reward");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        MobclickAgent.onEvent(context, "ad_dialog_reward");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
