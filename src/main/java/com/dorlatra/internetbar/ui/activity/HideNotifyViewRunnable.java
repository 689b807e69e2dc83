/*
 * Sets IntegralActivity's notify_view to View.GONE (8), reaching the activity through the
 * ShowNotifyRunnable that scheduled it. A null view is skipped.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

class HideNotifyViewRunnable implements Runnable {
    final ShowNotifyRunnable parent;

    HideNotifyViewRunnable(ShowNotifyRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        View notifyView = parent.activity.notify_view;
        if (notifyView != null)
            notifyView.setVisibility(8);
    }
}
