/*
 * Saves a fetched UserInfo and posts it on EventBus for HomePresenter; once the stream ends, by
 * error or completion, it completes the view and starts the AppHelper silent cloud-PC login.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

class GameUserInfoObserver implements Observer<UserInfo> {

    final HomePresenter presenter;

    GameUserInfoObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null) {
            presenter.view.complete();
        }
        // The view object itself is cast to Context, so it must be a Context; this line runs even
        // when the view is null.
        AppHelper.loginCloudPcSilently((Context) presenter.view);
    }

    /**
     * Errors finish the stream like a completion, so the silent login still happens.
     */
    @Override
    public void onError(Throwable e) {
        onCompleted();
    }

    @Override
    public void onNext(UserInfo userInfo) {
        // Null items are skipped without any error shown to the view.
        if (userInfo != null) {
            UserInfo.saveUserInfo(userInfo);
            EventBus.getDefault().post(userInfo);
        }
    }
}
