/*
 * On success, hides SetPassWordActivity's loading indicator and then finishes the activity.
 * onStart and onFail leave the activity as it is.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.callback.ResultCallback;

class SetPassWordCallback implements ResultCallback {
    final SetPassWordActivity activity;

    SetPassWordCallback(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
    }

    @Override
    public void onStart(String s) {
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        activity.finish();
    }
}
