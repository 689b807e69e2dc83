/*
 * Carries a message and an activity so that a toast can be queued as a Runnable. Its run hands
 * both to ToastUtils.showToast, which skips empty messages.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;

/**
 * Shows a message from any thread, run on the activity's UI thread.
 */
class ShowToastRunnable implements Runnable {
    final String message;
    final Activity activity;

    ShowToastRunnable(String message, Activity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity, message);
    }
}
