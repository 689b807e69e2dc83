/*
 * Delayed show step for AVLoadingIndicatorView. It clears the pending-show flag and, unless a
 * dismiss came first, records the time the view became visible and shows it.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final AVLoadingIndicatorView loadingView;

    ShowLoadingRunnable(AVLoadingIndicatorView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        loadingView.postedShow = false;
        if (!loadingView.dismissed) {
            loadingView.startTime = System.currentTimeMillis();
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
