package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.BaseContract;

/**
 * The welcome screen as WelcomePresenter sees it.
 */
public interface IWelcomeView extends BaseContract.BaseView {
}
