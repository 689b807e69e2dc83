/*
 * A presenter delivers the loaded recharge information through showRechargeInfo, or reports a
 * failed load through showError.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.RechargeInfo;

/**
 * The recharge screen: the offers loaded for the user, or the load failure.
 */
public interface RechargeView extends LoadingView {
    void showRechargeInfo(RechargeInfo rechargeInfo);

    void showError();
}
