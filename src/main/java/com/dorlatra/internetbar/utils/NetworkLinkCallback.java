/*
 * Connects to the cloud-PC service for a product and start-up file when told the service is ready.
 * It then receives the connection result itself.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.dorlatra.internetbar.callback.ResultCallback;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Once the cloud-PC service is ready, connects to a cloud PC of the product and starts the game's
 * start-up file on it.
 */
class NetworkLinkCallback implements ResultCallback, DLPcCallBack.ConnectServiceCallBack {
    final Context context;
    final String productCode;
    final String startupFile;

    NetworkLinkCallback(Context context, String productCode, String startupFile) {
        this.context = context;
        this.productCode = productCode;
        this.startupFile = startupFile;
    }

    @Override
    public void onInitSuccess(String message) {
        // Passing this object as the callback sends the connection outcome back to onResult.
        DLPcProviderApi.getInstance().connectService(context, productCode, startupFile, this);
    }

    @Override
    public void onResult(boolean isSuccess, int status, String msg) {
        // Only failures produce visible output. A successful connection needs nothing further
        // here.
        if (!isSuccess)
            ToastUtils.showToast(context, msg);
    }
}
