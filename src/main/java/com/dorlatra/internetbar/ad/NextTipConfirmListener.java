/*
 * Runs the dialog's secondaryListener if set, then dismisses unconditionally, so the listener
 * still sees the dialog showing.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class NextTipConfirmListener implements View.OnClickListener {
    final NextTipDialog dialog;

    NextTipConfirmListener(NextTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.secondaryListener != null)
            dialog.secondaryListener.onClick(v);
        dialog.dismiss();
    }
}
