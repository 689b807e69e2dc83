/*
 * Handles MainPresenter.loadUserInfo: each non-null UserInfo is saved and posted on the default
 * EventBus. When the stream ends, with or without error, the view completes and a silent cloud PC
 * login starts.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

class UserInfoSaveSubscriber implements Observer<UserInfo> {
    final MainPresenter presenter;

    UserInfoSaveSubscriber(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null)
            presenter.view.complete();
        AppHelper.loginCloudPcSilently((Context) presenter.view);
    }

    @Override
    public void onError(Throwable e) {
        // Errors take the same path as completion, so the silent login runs even when both the
        // cache and the server fail.
        onCompleted();
    }

    @Override
    public void onNext(UserInfo userInfo) {
        // onNext can run twice, once for the cached value and once for the server's, saving and
        // posting each.
        if (userInfo != null) {
            // 保存用户账号信息
            UserInfo.saveUserInfo(userInfo);
            // 发布用户信息更新消息
            EventBus.getDefault().post(userInfo);
        }
    }
}
