/*
 * Screen contract for the SMS and account flows. Presenters may call either the on* callbacks or
 * the older show* names.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;

/**
 * 短信验证、注册、找回密码和绑定手机的结果。
 */
public interface AccountView extends LoadingView {

    /** 发送验证码的结果 */
    void onSendCodeResult(Common common);

    /** 校验验证码的结果 */
    void onVerifyCodeResult(Common common);

    /** 绑定手机（SSO）的结果 */
    void onBindPhoneResult(Common common);

    /** 手机号注册的结果 */
    void onSetPasswordResult(UserInfo userInfo);

    /** 重置密码的结果 */
    void onResetPasswordResult(UserInfo userInfo);

    void onRequestFailed();

    /**
     * Each show* default only forwards to one on* callback: showResult to onSendCodeResult,
     * showDetail to onBindPhoneResult, showError to onRequestFailed. Implementers override the on*
     * methods, and both names reach the same code.
     */
    default void showResult(Common common) {
        onSendCodeResult(common);
    }

    default void showCommon(Common common) {
        onVerifyCodeResult(common);
    }

    default void showDetail(Common common) {
        onBindPhoneResult(common);
    }

    default void showUserInfo(UserInfo userInfo) {
        onSetPasswordResult(userInfo);
    }

    default void showUser(UserInfo userInfo) {
        onResetPasswordResult(userInfo);
    }

    default void showError() {
        onRequestFailed();
    }
}
