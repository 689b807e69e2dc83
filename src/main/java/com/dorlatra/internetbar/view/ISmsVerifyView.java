/*
 * Screen contract for SMS verification, with one callback per request: send code, verify, phone
 * registration, password reset, SSO binding and user setup.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;

public interface ISmsVerifyView extends BaseContract.BaseView {

    void sendCodeSuccess(Common common);

    void verifyCodeSuccess(Common common);

    void registByPhone(UserInfo userInfo);

    void resetPasswrod(UserInfo userInfo);

    void bindSSoLogin(Common common);

    /** 完成或失败时为 null */
    void setDalongUserSuccess(Common common);
}
