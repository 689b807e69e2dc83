/*
 * Runs the right button tap: calls the dialog's right listener with which 0, if one is set, then
 * dismisses; any exception is printed.
 */
package com.dorlatra.internetbar.utils;

import android.view.View;

class RightButtonListener implements View.OnClickListener {
    final CommonDialog dialog;

    RightButtonListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.rightListener != null) {
                dialog.rightListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
