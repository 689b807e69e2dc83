package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Completes login with the UserInfo captured at construction: on success it broadcasts that object
 * on the default EventBus, then finishes the activity.
 */
class LoginResultCallback implements ResultCallback {
  final LoginActivity activity;

  final UserInfo info;

  LoginResultCallback(LoginActivity activity, UserInfo info) {
    this.activity = activity;
    this.info = info;
  }

  /**
   * Cancel and failure do nothing, so the login screen stays open.
   */
  @Override
  public void onCancel(String message) {
  }

  @Override
  public void onFail(String message) {
  }

  @Override
  public void onSuccess(String message) {
	  EventBus.getDefault().post(info);
	  activity.finish();
  }
}
