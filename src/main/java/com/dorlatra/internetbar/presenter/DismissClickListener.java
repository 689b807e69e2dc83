/*
 * Click listener that dismisses the dialog it was built with; ShortVideoPresenter attaches it to
 * the close icon of its image popup.
 */
package com.dorlatra.internetbar.presenter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final ShortVideoPresenter owner;
    private final Dialog dialog;

    DismissClickListener(ShortVideoPresenter o, Dialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
