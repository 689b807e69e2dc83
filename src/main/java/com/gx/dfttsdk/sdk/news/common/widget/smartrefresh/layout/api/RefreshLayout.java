/*
 * The control surface of a pull-to-refresh layout. Callers read its state, end a refresh or load
 * now or after a delay, start a refresh in code, switch either direction on or off, flag the end
 * of data, and reach its header and footer.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshState getState();

    /**
     * Ends the running refresh without a delay.
     */
    RefreshLayout finishRefresh();

    /** Ends the refresh after the delay (ms). */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /** Ends the load after the delay (ms). */
    RefreshLayout finishLoadMore(int delayed);

    /** Starts a refresh as if the user had pulled; false when one cannot start now. */
    boolean autoRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Marks that there is nothing more to load (or that there is again). */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /**
     * The header view the layout drives.
     */
    RefreshHeader getRefreshHeader();

    /**
     * The footer view the layout drives.
     */
    RefreshFooter getRefreshFooter();
}
