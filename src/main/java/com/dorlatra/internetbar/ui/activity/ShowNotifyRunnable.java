/*
 * Clears the text of IntegralActivity's notify view, shows the view, and schedules
 * HideNotifyViewRunnable to hide it 1700 ms later. Nothing happens if either view is null.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Handler;

class ShowNotifyRunnable implements Runnable {
    final IntegralActivity activity;

    ShowNotifyRunnable(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.notify_view_text != null && activity.notify_view != null) {
            activity.notify_view_text.setText("");
            activity.notify_view.setVisibility(0);
            (new Handler()).postDelayed(new HideNotifyViewRunnable(this), 1700L);
        }
    }
}
