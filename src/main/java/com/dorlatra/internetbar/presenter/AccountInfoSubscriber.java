/*
 * Relays the result of AccountPresenter's third-party login request to its LoginView, reading the
 * presenter's view on every callback so that a detached (null) view is skipped.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.UserInfo;

import rx.Observer;

class AccountInfoSubscriber implements Observer<UserInfo> {
    final AccountPresenter presenter;

    AccountInfoSubscriber(AccountPresenter presenter) {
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
    public void onNext(UserInfo info) {
        // A null UserInfo counts as a failure and shows the error state, while complete is reached
        // only through onCompleted, which RxJava calls only when the stream ends without error.
        if (info != null && presenter.view != null) {
            presenter.view.showUserInfo(info);
        } else {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        }
    }
}
