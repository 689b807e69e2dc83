/*
 * Handles clicks on the native advert shown in the exit dialog: both click kinds dismiss the
 * dialog, log the same analytics event and post an event with code 6.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dorlatra.internetbar.ad.Event;
import com.dorlatra.internetbar.ad.EventPoster;
import com.umeng.analytics.MobclickAgent;

class ExitAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final ExitDialog dialog;

    ExitAdInteractionListener(ExitDialog target) {
        this.dialog = target;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // Dismissing first closes the dialog before the event is posted, matching the other exit
        // dialog handlers.
        this.dialog.dismiss();
        MobclickAgent.onEvent(this.dialog.context, "ad_dialog_exit");
        EventPoster.postEvent(new Event<>(6));
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        this.dialog.dismiss();
        MobclickAgent.onEvent(this.dialog.context, "ad_dialog_exit");
        EventPoster.postEvent(new Event<>(6));
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
    }
}
