/*
 * Permission callback for Win10Activity that caches the device id whatever the outcome, because
 * onResult never reads its Boolean argument.
 */
package com.dorlatra.internetbar.ui.activity;

import com.dorlatra.internetbar.utils.DeviceIdUtil;
import com.dorlatra.internetbar.utils.PermissionUtils;

class Win10ResultCallback implements PermissionUtils.PermissionCallback {
  final Win10Activity activity;

  Win10ResultCallback(Win10Activity activity) {
    this.activity = activity;

  }

  @Override
  public void onResult(Boolean result) {
    DeviceIdUtil.cacheDeviceId(activity);
  }
}
