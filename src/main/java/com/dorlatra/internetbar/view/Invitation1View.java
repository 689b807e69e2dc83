/*
 * Screen contract that receives the loaded invitation bean, or a failed request.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.Invitation1Bean;

/**
 * 邀请好友 page.
 */
public interface Invitation1View extends LoadingView {

    void showError();

    void showData(Invitation1Bean bean);
}
