/*
 * Receives the cloud-PC login result and stores it in the shared settings under
 * "hasInitCloudComputer".
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Background cloud-PC login: on success the service counts as set up for this session.
 */
class SimpleCloudLoginCallback implements DLPcCallBack.LoginCallBack {
    final Context context;

    SimpleCloudLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        // The flag is written on both outcomes, so a failed login clears a flag that an earlier
        // success set. A null msg is logged as "null".
        SpUtils.getInstance().putBoolean("hasInitCloudComputer", isSuccess);
        if (!isSuccess)
            LogUtils.e("CloudLogin", String.valueOf(msg));
    }
}
