/*
 * Handles a denied permission request by printing a log line and reporting false to the
 * PermissionCallback when one is set; the list of denied permissions is not used.
 */
package com.dorlatra.internetbar.utils;

import java.util.List;

final class PermissionDeniedListener implements com.yanzhenjie.permission.Action<List<String>> {
    final PermissionUtils.PermissionCallback callback;

    PermissionDeniedListener(PermissionUtils.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> data) {
        System.out.println("---------没有权限");
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
