/*
 * Screen contract for the game list tab, with show* aliases that forward to the on* callbacks.
 */
package com.dorlatra.internetbar.view;

import android.app.Activity;

import com.dorlatra.internetbar.base.LoadingView;
import com.dorlatra.internetbar.bean.GameBean;

/**
 * 游戏列表页（首页第一个标签）。
 */
public interface ContentView extends LoadingView {

    void onLoadComplete();

    void onGameLoaded(GameBean gameBean);

    /** 带 tag 的请求（包夜信息）的结果 */
    void onOverNightUpdated(GameBean gameBean);

    /**
     * A failed request has no error callback of its own; it only ends loading through
     * onLoadComplete.
     */
    default void showError() {
        onLoadComplete();
    }

    default void showGames(GameBean gameBean) {
        onGameLoaded(gameBean);
    }

    default void showTagGames(GameBean gameBean) {
        onOverNightUpdated(gameBean);
    }

    /**
     * Lets the presenter reach the hosting activity.
     */
    Activity getActivity();

    /** 游戏页用下拉刷新显示加载，presenter 不调用它。 */
    @Override
    default void showLoading() {
    }
}
