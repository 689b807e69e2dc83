/*
 * Joins ISearchView's callbacks with the loading callbacks and adds loadData for fetching the
 * results.
 */
package com.dorlatra.internetbar.view;

import com.dorlatra.internetbar.base.LoadingView;

/**
 * 搜索结果页，由 SearchPresenter 驱动。
 */
public interface SearchResultView extends ISearchView, LoadingView {

    void loadData();

    /** 搜索页用下拉刷新显示加载，presenter 不调用它。 */
    @Override
    default void complete() {
    }
}
