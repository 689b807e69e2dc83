/*
 * Runs the reward dialog's secondaryListener if set, then dismisses unconditionally, so the
 * listener still sees the dialog showing.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class ReceiveAwardsSecondaryClickListener implements View.OnClickListener {
    final ReceiveAwardsDialog dialog;

    ReceiveAwardsSecondaryClickListener(ReceiveAwardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.secondaryListener != null)
            dialog.secondaryListener.onClick(v);
        dialog.dismiss();
    }
}
