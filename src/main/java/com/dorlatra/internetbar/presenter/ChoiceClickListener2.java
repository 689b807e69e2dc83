/*
 * Stores the tapped item index of the sex choice dialog in presenter.selectedSex, which
 * ConfirmClickListener2 later sends to updateUserInfo.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    final EditProfilePresenter presenter;

    ChoiceClickListener2(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.selectedSex = which;
    }
}
