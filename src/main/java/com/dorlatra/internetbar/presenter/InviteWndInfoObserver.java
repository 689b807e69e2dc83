/*
 * Forwards an InviteWndInfo from InviteCodePresenter to the view's showInviteInfo, with showError
 * for a null value or a stream error and complete on completion; each step is skipped while the
 * view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.InviteWndInfo;

import rx.Observer;

class InviteWndInfoObserver implements Observer<InviteWndInfo> {

    final InviteCodePresenter presenter;

    InviteWndInfoObserver(InviteCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null) {
            presenter.view.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(InviteWndInfo inviteWndInfo) {
        // A null value is reported as an error; a valid value arriving with no view is dropped.
        if (inviteWndInfo != null) {
            if (presenter.view != null) {
                presenter.view.showInviteInfo(inviteWndInfo);
            }
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
