/*
 * Screen contract for login. Its showError and showUserInfo aliases forward to onLoginFailed and
 * onUserInfoLoaded, the two methods implementers override.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.UserInfo;

/**
 * 登录页：账号密码登录和第三方登录的结果。
 */
public interface LoginView extends LoadingView {

    void onLoginFailed();

    void onUserInfoLoaded(UserInfo userInfo);

    default void showError() {
        onLoginFailed();
    }

    default void showUserInfo(UserInfo userInfo) {
        onUserInfoLoaded(userInfo);
    }
}
