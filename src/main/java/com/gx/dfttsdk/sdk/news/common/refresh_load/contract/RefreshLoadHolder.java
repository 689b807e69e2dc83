/*
 * Gives list logic one place to fetch a page's data, caches, views and helpers, and to switch
 * pull-down refresh and load-more. The news list is a CopyOnWriteArrayList, so an iteration works
 * on a snapshot while other threads change the list.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import android.view.View;

import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.statics.help.NewsStatistics;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HeaderFooterBinder;

import java.util.concurrent.CopyOnWriteArrayList;

public interface RefreshLoadHolder {

    ColumnTag getColumnTag();

    ListRefreshView getListAdapter();

    CopyOnWriteArrayList<News> getNewsList();

    NetPageIndex getPageIndex();

    NewsReadCacheApi getReadCache();

    NewsListCacheApi getListCache();

    TouchRefreshLoadMore getTouchListener();

    View getRefreshLayoutView();

    ListTopMonitor getTopMonitor();

    /**
     * Enables or disables the pull-down refresh and the load-more.
     */
    void setRefreshLoadEnable(boolean refreshEnable, boolean loadMoreEnable);

    /**
     * The returned string is limited to the values of NewsStatistics.ANewsPageType.
     */
    @NewsStatistics.ANewsPageType
    String getPageType();

    /**
     * RefreshListFragment returns null here when the refresh layout, header or footer is missing
     * or has the wrong type.
     */
    HeaderFooterBinder getRefreshHelper();

}
