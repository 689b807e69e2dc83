/*
 * Dispatches a choice from ImagePickPresenter's picker dialog according to the tapped item's
 * index.
 */
package com.dorlatra.internetbar.presenter;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {
    final ImagePickPresenter presenter;

    DialogChoiceListener(ImagePickPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 takes the gallery path and 1 the camera path; any other value, such as a button
        // constant, is ignored.
        switch (which) {
            case 0:
                presenter.pickFromGallery();
                break;
            case 1:
                presenter.captureImage();
                break;
            default:
                break;
        }
    }
}
