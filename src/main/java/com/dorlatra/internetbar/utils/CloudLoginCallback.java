/*
 * Receives the cloud-PC SDK's login result, records it in SpUtils and reports it to an optional
 * ResultCallback.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;

import com.dorlatra.internetbar.callback.ResultCallback;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Cloud-PC login before a task that needs the service: success marks the service set up and hands
 * on to the task, failure tells the user and the task.
 */
class CloudLoginCallback implements DLPcCallBack.LoginCallBack {
    final Context context;
    final ResultCallback resultCallback;

    CloudLoginCallback(Context context, ResultCallback resultCallback) {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        // The flag is written for both outcomes, so a failed login clears an earlier success.
        SpUtils.getInstance().putBoolean("hasInitCloudComputer", isSuccess);
        if (isSuccess) {
            if (resultCallback != null) {
                // On success, onLoginSuccess is always called before onInitSuccess.
                resultCallback.onLoginSuccess(msg);
                resultCallback.onInitSuccess(msg);
            }
        } else {
            // The toast is shown even when no callback was given.
            ToastUtils.showToast(context, msg);
            if (resultCallback != null)
                resultCallback.onFail(msg);
        }
    }
}
