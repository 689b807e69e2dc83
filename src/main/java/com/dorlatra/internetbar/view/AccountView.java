package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;

/**
 * 短信验证、注册、找回密码和绑定手机的结果。
 */
public interface AccountView extends LoadingView {

    /** 发送验证码的结果 */
    void showResult(Common common);

    /** 校验验证码的结果 */
    void showCommon(Common common);

    /** 绑定手机（SSO）的结果 */
    void showDetail(Common common);

    /** 手机号注册的结果 */
    void showUserInfo(UserInfo userInfo);

    /** 重置密码的结果 */
    void showUser(UserInfo userInfo);

    void showError();
}
