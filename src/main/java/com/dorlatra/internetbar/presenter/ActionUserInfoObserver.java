/*
 * Relays the UserInfo from ActionPresenter.fetchUserByAccount to the view's showUserInfo, with
 * showError for a null value or a stream error; each step is skipped while the view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.UserInfo;

import rx.Observer;

class ActionUserInfoObserver implements Observer<UserInfo> {

    final ActionPresenter presenter;

    ActionUserInfoObserver(ActionPresenter presenter) {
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
        // The error itself is dropped here; the view receives only showError, and complete is not
        // called afterwards.
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(UserInfo userInfo) {
        if (userInfo != null && presenter.view != null) {
            presenter.view.showUserInfo(userInfo);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
