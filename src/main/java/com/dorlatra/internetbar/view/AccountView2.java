/*
 * Screen contract for the linked-account list.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.LoginDate;

/**
 * 关联账号列表：列表、绑定和解绑的结果。
 */
public interface AccountView2 extends LoadingView {

    void showError();

    void showLoginDate(LoginDate loginDate);

    void showCommonResult(Common common);

    /**
     * The same kind of result as showCommonResult, with an index passed along beside it.
     */
    void showCommonIndex(Common common, int index);
}
