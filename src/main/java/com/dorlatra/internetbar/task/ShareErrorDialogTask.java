/*
 * Shows an AlertDialog whose title is the platform name plus 授权 for ACTION_USER_INFOR, or 分享 for
 * any other action, and whose body is the throwable's message.
 */
package com.dorlatra.internetbar.task;

import android.app.Activity;
import android.app.AlertDialog;

import cn.sharesdk.framework.Platform;

/**
 * Tells the user, on the main thread, that a WeChat/QQ step failed and why.
 */
class ShareErrorDialogTask implements Runnable {
    final Activity activity;
    final Platform platform;
    final int action;
    final Throwable throwable;

    ShareErrorDialogTask(Activity activity, Platform platform, int action, Throwable throwable) {
        this.activity = activity;
        this.platform = platform;
        this.action = action;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // The dialog is skipped when the activity is already finishing.
        if (activity.isFinishing())
            return;
        // String.valueOf turns a null message into the text "null", while a null throwable leaves
        // the body empty.
        String what = action == Platform.ACTION_USER_INFOR ? "授权" : "分享";
        new AlertDialog.Builder(activity)
                .setTitle(platform.getName() + what + "失败")
                .setMessage(throwable == null ? "" : String.valueOf(throwable.getMessage()))
                .setPositiveButton("确定", null)
                .show();
    }
}
