package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import android.view.View;

/**
 * Host of a refresh/load list: view setup, data setup, visibility and load state queries.
 */
public interface RefreshLoadHost {

    void scrollToTopAndRefresh();

    void initData();

    void setUserVisible(boolean visible);

    View getContentView();

    boolean isRequestIdle();

    boolean isRefreshEnabled();

    void onResumeLoad();

    boolean isLoadMoreEnabled();
}
