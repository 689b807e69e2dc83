/*
 * Passes a UserInfo from AccountPresenter to the view's showUserInfo, with showError for a null
 * value or a stream error and complete on completion; each step is skipped while the view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.UserInfo;

import rx.Observer;

class UserInfoObserver implements Observer<UserInfo> {

    final AccountPresenter presenter;

    UserInfoObserver(AccountPresenter presenter) {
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
        // The Throwable is not passed on; the view only learns that something failed.
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(final UserInfo userInfoBean) {
        if (userInfoBean != null && presenter.view != null) {
            presenter.view.showUserInfo(userInfoBean);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
