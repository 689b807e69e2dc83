/*
 * Receives ShareSDK platform results and, for the user-info action only, posts a code to
 * activity.handler instead of touching the UI: 407 with data on completion, 306 on error, 205 on
 * cancel.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class LoginShareActionListener implements PlatformActionListener {
  final LoginActivity activity;

  LoginShareActionListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(Platform platform, int action) {
    if (action == Platform.ACTION_USER_INFOR) {
    	activity.handler.sendEmptyMessage(205);
    }
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String,Object> result) {
	  if (action == Platform.ACTION_USER_INFOR)
	      {
	        Message msg = new Message();
	        msg.what = 407;
	        // LoginHandler passes the whole message on, so obj is an array holding the platform
	        // name followed by the result map.
	        msg.obj = new Object[] { platform.getName(), result };
	        activity.handler.sendMessage(msg);
	      }
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable) {
    if (action == Platform.ACTION_USER_INFOR) {
    	activity.handler.sendEmptyMessage(306);
    }
    throwable.printStackTrace();
  }
}
