/*
 * Screen contract that receives the cloud-PC SDK's user detail and is told of a logout.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.lornelia.cloudpcsdk.cloudpc.bean.UserDetail;

public interface IUserView extends BaseContract.BaseView {

    void loadUserInfo(UserDetail userDetail);

    void exitLogin();
}
