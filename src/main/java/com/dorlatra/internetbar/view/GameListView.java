/*
 * Empty defaults for showLoading and complete leave implementers nothing to write for the loading
 * states.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * 游戏分类列表页；列表来自缓存的游戏数据，不单独请求。
 */
public interface GameListView extends LoadingView {

    @Override
    default void showLoading() {
    }

    @Override
    default void complete() {
    }
}
