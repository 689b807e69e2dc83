/*
 * Runnable that calls onAdDismissed on the FullScreenAdActivity it was built with, whenever it is
 * run.
 */
package com.dorlatra.internetbar.ui.activity;

/**
 * Deferred task that tells the splash ad screen its ad has gone.
 */
class FullScreenAdTask implements Runnable {
    final FullScreenAdActivity activity;

    FullScreenAdTask(FullScreenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onAdDismissed();
    }
}
