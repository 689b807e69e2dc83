/*
 * Forwards the Common result of LoginPresenter.verifyCode to the view through showCommonResult. It
 * shows the error state when the call fails or returns null, and calls complete only after a
 * stream ends without error.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class CommonResultSubscriber implements Observer<Common> {
    final LoginPresenter presenter;

    CommonResultSubscriber(LoginPresenter presenter) {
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
    public void onNext(Common common) {
        if (common != null && presenter.view != null) {
            presenter.view.showCommonResult(common);
        } else {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        }
    }
}
