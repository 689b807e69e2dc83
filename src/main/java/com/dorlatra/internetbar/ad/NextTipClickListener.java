/*
 * Runs the dialog's primaryListener if set and otherwise dismisses. With a primary listener, the
 * dialog stays open unless that listener closes it.
 */
package com.dorlatra.internetbar.ad;

import android.view.View;

class NextTipClickListener implements View.OnClickListener {
    final NextTipDialog dialog;

    NextTipClickListener(NextTipDialog dialog) {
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
