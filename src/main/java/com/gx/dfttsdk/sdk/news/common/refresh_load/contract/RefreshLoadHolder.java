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

/**
 * Gives the refresh/load helpers access to the column, list data, page index, caches, views and
 * reporting page type.
 */
public interface RefreshLoadHolder {

    ColumnTag getColumnTag();

    ListRefreshView getRefreshListener();

    CopyOnWriteArrayList<News> getNewsList();

    NetPageIndex getPageIndex();

    NewsReadCacheApi getPageTagSync();

    NewsListCacheApi getPageTagStore();

    TouchRefreshLoadMore getTouchListener();

    View getListView();

    ListTopMonitor getTopMonitor();

    /**
     * loading marks whether a load is in progress; top tells whether it concerns the top of the
     * list.
     */
    void setLoadingState(boolean loading, boolean top);

    @NewsStatistics.ANewsPageType
    String getPageType();

    HeaderFooterBinder getRefreshHelper();

}
