/*
 * Dialog button handler that dismisses the dialog and then asks AdCloseCallback to load a reward
 * video.
 */
package com.dorlatra.internetbar.utils;

import android.content.DialogInterface;
import com.dorlatra.internetbar.ad.AdCloseCallback;

/**
 * Accepts the ad before the service contact: loads and plays it.
 */
class ConfirmAdDialogListener implements DialogInterface.OnClickListener {
    final AdCloseCallback adCloseCallback;

    ConfirmAdDialogListener(AdCloseCallback adCloseCallback) {
        this.adCloseCallback = adCloseCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, so it is no longer on screen while the ad loads.
        dialog.dismiss();
        adCloseCallback.loadRewardVideoAd(true, true, null);
    }
}
