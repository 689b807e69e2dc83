/*
 * Turns the message codes posted by LoginShareActionListener into UI feedback on this handler's
 * thread: 407 completes a third-party login, 306 reports a failure and 205 a cancellation.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.utils.ToastUtils;

class LoginHandler extends Handler {
  final LoginActivity activity;

  LoginHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 407:
          // The success toast shows before handleShareLogin runs, even if that call then throws.
          ToastUtils.showLongToast(activity.getString(R.string.login_success));
        try {
          activity.handleShareLogin(msg);
          break;
        } catch (Exception e) {
        }
        // a failed hand-off falls through to the failure message
      case 306:
          // Failure and cancel both hide the loading indicator first.
          activity.hideLoading();
          ToastUtils.showLongToast(activity.getString(R.string.login_third_fail));
        break;
      case 205:
          activity.hideLoading();
          ToastUtils.showLongToast(activity.getString(R.string.login_third_cancel));
        break;
      default:
    	  break;
    }
  }
}
