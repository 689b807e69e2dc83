/*
 * Receives both the pull-down refresh and the pull-up load-more from one object.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.listener;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshLayout;

/**
 * Listener of a refresh layout's refresh and load-more.
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    /**
     * Called when the user pulls up to load more.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
