package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import android.view.View;

/**
 * Host of a refresh/load list: scroll to the top with or without a refresh, visibility and load
 * state queries.
 */
public interface RefreshLoadHost {

    void scrollToTopAndRefresh();

    void scrollToTopWithoutRefresh();

    void setUserVisible(boolean visible);

    View getContentView();

    boolean isRequestIdle();

    boolean isRefreshEnabled();

    void onResumeLoad();

    boolean isLoadMoreEnabled();
}
