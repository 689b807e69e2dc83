/*
 * Sends SetPassWordActivity to its login step through goToLogin whenever a result arrives,
 * whatever the flag or message say.
 */
package com.dorlatra.internetbar.ui.activity;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

class SetPassWordResultCallback implements DLPcCallBack.SimpleCallback {
    final SetPassWordActivity activity;

    SetPassWordResultCallback(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean flag, String s) {
        activity.goToLogin();
    }
}
