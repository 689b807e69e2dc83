/*
 * Ignores the success flag and the message: every DLPcCallBack result finishes the activity's
 * context, which must be an Activity for the cast, then notifies the presenter.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Activity;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

class UserResultCallback implements DLPcCallBack.SimpleCallback {
  final UserActivity activity;

  UserResultCallback(UserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean success, String message) {
    ((Activity)activity.context).finish();
    activity.presenter.onCloudPcResult();
  }
}
