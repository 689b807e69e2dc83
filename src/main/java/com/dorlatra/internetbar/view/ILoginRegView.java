/*
 * Screen contract whose only added callback receives the logged-in user.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.bean.UserInfo;

public interface ILoginRegView extends BaseContract.BaseView {

    void loginSuccess(UserInfo userInfo);
}
