/*
 * Closes the given dialog when its view is tapped, without any navigation or other action.
 */
package com.dorlatra.internetbar.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Win10Activity activity;
    final Dialog dialog;

    DismissClickListener(Win10Activity win10Activity, Dialog dialog) {
        this.activity = win10Activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
