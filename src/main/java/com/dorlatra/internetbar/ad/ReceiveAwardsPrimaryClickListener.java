/*
 * Runs the reward dialog's primaryListener if set and otherwise dismisses. With a listener, the
 * dialog stays open unless that listener closes it.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class ReceiveAwardsPrimaryClickListener implements View.OnClickListener {
    final ReceiveAwardsDialog dialog;

    ReceiveAwardsPrimaryClickListener(ReceiveAwardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.primaryListener != null)
            dialog.primaryListener.onClick(v);
        else
            dialog.dismiss();
    }
}
