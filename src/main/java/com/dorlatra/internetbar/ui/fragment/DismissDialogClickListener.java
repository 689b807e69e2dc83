/*
 * Closes the dialog given at construction whenever the view it is set on is clicked.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the game page's bubble banner dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {
    final GameFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(GameFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
