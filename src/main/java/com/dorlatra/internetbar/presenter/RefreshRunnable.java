/*
 * Posted through the handler after a new head URL is stored. presenter.presenter reaches
 * EditProfilePresenter, whose view then refreshes the avatar.
 */
package com.dorlatra.internetbar.presenter;


class RefreshRunnable implements Runnable {
    final AvatarUploadCallback presenter;

    RefreshRunnable(AvatarUploadCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.presenter.view != null) {
            presenter.presenter.view.refreshAvatar();
        }
    }
}
