/*
 * Callbacks the linked-account list receives: the fetched login list and the answer to a bind
 * request.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.LoginDate;

public interface AccountListView extends BaseContract.BaseView {

    void getListSuccess(LoginDate loginDate);

    void bindSuccess(Common common);
}
