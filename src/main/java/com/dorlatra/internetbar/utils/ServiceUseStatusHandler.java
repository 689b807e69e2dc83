/*
 * Handles the cloud-PC SDK's report of whether the user already has a running cloud PC. It either
 * reconnects to that PC, shows the error, or goes through the full game launch path.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Whether the user's cloud PC is already running: a running one is joined at once, otherwise the
 * coins and the bound phone are checked before a new one starts.
 */
class ServiceUseStatusHandler implements DLPcCallBack.ServiceUseStatusCallback {
    /**
     * All fields are fixed at construction and passed on unchanged to AppHelper or
     * NetworkLinkCallback.
     */
    final Context context;
    final int gameID;
    final String startupFile;
    final String productCode;
    final boolean landscape;
    final int gameConsume;
    final int bestEffortConsume;

    ServiceUseStatusHandler(Context context, int gameID, String startupFile, String productCode,
                            boolean landscape, int gameConsume, int bestEffortConsume) {
        this.context = context;
        this.gameID = gameID;
        this.startupFile = startupFile;
        this.productCode = productCode;
        this.landscape = landscape;
        this.gameConsume = gameConsume;
        this.bestEffortConsume = bestEffortConsume;
    }

    @Override
    public void onResult(int status, String data) {
        // The status constants come from the SDK callback interface.
        if (status == STATUS_USING) {
            // A running PC is reconnected directly by calling onInitSuccess, which skips login.
            // The data text is passed as the message.
            new NetworkLinkCallback(context, productCode, startupFile).onInitSuccess(data);
        } else if (status == STATUS_NETWORK_TIMEOUT) {
            // A timeout only shows the SDK's text.
            ToastUtils.showToast(context, data);
        } else {
            // Every other status, including unknown ones, goes through AppHelper's full
            // check-and-launch path with all the stored game settings.
            AppHelper.checkAndLaunchGame(context, gameID, startupFile, productCode, landscape, gameConsume, bestEffortConsume);
        }
    }
}
