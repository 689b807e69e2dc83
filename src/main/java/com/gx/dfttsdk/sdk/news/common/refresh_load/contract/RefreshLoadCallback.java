/*
 * Load events for a refresh and load-more list, from prepare and start through success, failure,
 * finish or cancel. RefreshListFragment forwards each of them to its presenter.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

/**
 * 刷新+加载更多
 */
public interface RefreshLoadCallback extends LoadLifecycle {

    void onPrepareLoad();

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadFinished();

    void onLoadCancelled();

    void setLoadingEnabled(boolean enabled);

    void onRefreshTriggered();

    void onLoadComplete();
}
