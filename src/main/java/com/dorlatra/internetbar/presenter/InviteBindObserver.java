/*
 * Forwards a Common bind result from InviteCodePresenter to the view's showBindResult, with
 * showError for a null result or a stream error and complete on completion; nothing happens while
 * the view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class InviteBindObserver implements Observer<Common> {

    final InviteCodePresenter presenter;

    InviteBindObserver(InviteCodePresenter presenter) {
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
    public void onNext(Common result) {
        // A non-null result arriving with no view is dropped rather than reported.
        if (result != null) {
            if (presenter.view != null) {
                presenter.view.showBindResult(result);
            }
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
