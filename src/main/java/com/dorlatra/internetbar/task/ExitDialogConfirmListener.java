/*
 * Confirm button handler for the exit dialog: it dismisses the dialog, then passes it with which =
 * 0 to the dialog's optional confirm listener.
 */
package com.dorlatra.internetbar.task;

import android.view.View;

class ExitDialogConfirmListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogConfirmListener(ExitDialog target) {
        this.dialog = target;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismissing or from the confirm listener is swallowed, so the tap
        // never crashes the view.
        try {
            this.dialog.dismiss();
            if (this.dialog.confirmListener != null) {
                this.dialog.confirmListener.onClick(this.dialog, 0);
            }
        } catch (Exception e) {
        }
    }
}
