/*
 * Used by MainUserPresenter.loadUserInfo, whose stream emits a cached profile before the network
 * one, so each emission in turn overwrites the saved user and is posted again.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Saves the fetched user and broadcasts it on EventBus; errors only complete the view.
 */
class UserInfoSaveObserver implements Observer<UserInfo> {

    final MainUserPresenter presenter;

    UserInfoSaveObserver(MainUserPresenter presenter) {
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
        // Delegating makes a failed fetch end the same way as a finished one, with complete and no
        // error shown.
        onCompleted();
    }

    @Override
    public void onNext(UserInfo userInfo) {
        UserInfo.saveUserInfo(userInfo);
        EventBus.getDefault().post(userInfo);
    }

}
