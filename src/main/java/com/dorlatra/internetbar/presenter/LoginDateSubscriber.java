/*
 * Delivers the LoginDate from LoginPresenter.loadLoginState to the view through showLoginDate. It
 * shows the error state on failure or a null value, and calls complete after a successful stream;
 * a detached view skips every call.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.LoginDate;

import rx.Observer;

class LoginDateSubscriber implements Observer<LoginDate> {
    final LoginPresenter presenter;

    LoginDateSubscriber(LoginPresenter presenter) {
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
    public void onNext(LoginDate loginDate) {
        if (loginDate != null && presenter.view != null) {
            presenter.view.showLoginDate(loginDate);
        } else {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        }
    }
}
