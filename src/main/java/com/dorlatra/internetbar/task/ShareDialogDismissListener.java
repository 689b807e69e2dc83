/*
 * Close button handler that dismisses the Dialog passed in at construction.
 */
package com.dorlatra.internetbar.task;

import android.app.Dialog;
import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    /**
     * Stored alongside the dialog but not read by onClick.
     */
    final ShareDialog shareDialog;

    ShareDialogDismissListener(ShareDialog shareDialog, Dialog target) {
        this.shareDialog = shareDialog;
        this.dialog = target;
    }

    @Override
    public void onClick(View arg0) {
        this.dialog.dismiss();
    }
}
