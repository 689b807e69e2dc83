package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * “我的”页面。
 */
public interface UserView extends LoadingView {

    /** 确认后退出登录 */
    void showExitDialog();

    /** 这个页面没有加载框，presenter 也不调用它。 */
    @Override
    default void showLoading() {
    }
}
