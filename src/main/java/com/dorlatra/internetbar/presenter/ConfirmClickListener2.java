/*
 * Confirm button of the sex dialog. It sends selectedSex as text in the second argument of
 * updateUserInfo and leaves the other three empty; index 1 becomes "1".
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final EditProfilePresenter presenter;

    ConfirmClickListener2(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.updateUserInfo("", "" + presenter.selectedSex, "", "");
    }
}
