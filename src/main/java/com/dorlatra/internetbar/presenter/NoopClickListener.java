/*
 * Dialog button listener whose onClick does nothing. The presenter it holds is never read.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final EditProfilePresenter presenter;

    NoopClickListener(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
