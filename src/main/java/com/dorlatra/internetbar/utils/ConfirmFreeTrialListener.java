/*
 * Dialog button handler that dismisses the dialog and asks AdCloseCallback to load a reward video.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import com.dorlatra.internetbar.ad.AdCloseCallback;

/**
 * Accepts the free trial: loads and plays its ad video.
 */
class ConfirmFreeTrialListener implements DialogInterface.OnClickListener {
    final AdCloseCallback adCloseCallback;

    ConfirmFreeTrialListener(AdCloseCallback adCloseCallback) {
        this.adCloseCallback = adCloseCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes before loading, so the ad is not shown behind the dialog.
        dialog.dismiss();
        adCloseCallback.loadRewardVideoAd(true, true, null);
    }
}
