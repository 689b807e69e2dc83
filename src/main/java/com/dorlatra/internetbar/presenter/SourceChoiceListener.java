/*
 * Maps the image source dialog's items to actions: index 0 calls pickImage, index 1 calls
 * takePhoto, and any other index is ignored.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class SourceChoiceListener implements DialogInterface.OnClickListener {
    final EditProfilePresenter presenter;

    SourceChoiceListener(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                presenter.pickImage();
                break;
            case 1:
                presenter.takePhoto();
                break;
        }
    }
}
