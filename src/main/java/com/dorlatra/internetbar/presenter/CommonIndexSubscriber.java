/*
 * Delivers the Common result of LoginPresenter.submitWithSignature to the view together with the
 * authType index the subscriber was created with, so the view receives both at once.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class CommonIndexSubscriber implements Observer<Common> {
    final LoginPresenter presenter;
    final int index;

    CommonIndexSubscriber(LoginPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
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
    public void onNext(Common common) {
        // A null Common is reported through showError; when the view is detached, every call is
        // skipped.
        if (common != null && presenter.view != null) {
            presenter.view.showCommonIndex(common, index);
        } else {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        }
    }
}
