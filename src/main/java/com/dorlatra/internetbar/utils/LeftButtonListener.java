/*
 * Runs the left button tap: calls the dialog's left listener with which 0, if one is set, then
 * dismisses; any exception is ignored.
 */
package com.dorlatra.internetbar.utils;

import android.view.View;

class LeftButtonListener implements View.OnClickListener {
    final CommonDialog dialog;

    LeftButtonListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.leftListener != null) {
                dialog.leftListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
