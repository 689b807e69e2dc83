/*
 * Takes a list's collaborators from outside instead of creating them. The data list, page index,
 * top monitor, refresh layout view, touch view, column tag, both caches, adapter and page type are
 * each stored by a setter and returned unchanged by the matching getter, so each is null until
 * set. The request, merge and view-state hooks do nothing: requestPage starts no fetch, resetState
 * has no effect, mergeNews adds no items, and the loading, empty and error hooks are empty. Only
 * onLoadResult has behaviour, passing straight to the superclass.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import android.view.View;

import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.statics.help.NewsStatistics;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;

import java.util.concurrent.CopyOnWriteArrayList;

public class RefreshLoadBinder extends RefreshListFragment {
    private CopyOnWriteArrayList<News> newsList;
    private NetPageIndex pageIndex;
    private ListTopMonitor listView;
    private View contentView;
    private TouchRefreshLoadMore refreshView;
    private ColumnTag columnTag;
    private NewsListCacheApi pageIndexCache;
    private NewsReadCacheApi pageTagCache;
    private ListRefreshView adapter;
    /**
     * Carries the ANewsPageType annotation, as does its setter, and is what getPageType returns.
     */
    @NewsStatistics.ANewsPageType
    private String pageType;

    @Override
    public String getPageType() {
        return pageType;
    }

    @Override
    public void resetState() {
        // nothing to do
    }

    @Override
    public int mergeNews(CopyOnWriteArrayList<News> crtList, int mergePos, boolean isNeedReNews) {
        // Reports that nothing was merged at mergePos and leaves crtList unchanged.
        return 0;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    public void setPageIndex(NetPageIndex pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageIndexCache(NewsListCacheApi pageIndexCache) {
        this.pageIndexCache = pageIndexCache;
    }

    public void setPageTagCache(NewsReadCacheApi pageTagCache) {
        this.pageTagCache = pageTagCache;
    }

    public void setAdapter(ListRefreshView adapter) {
        this.adapter = adapter;
    }

    public void setListView(ListTopMonitor listView) {
        this.listView = listView;
    }

    public void setRefreshView(TouchRefreshLoadMore refreshView) {
        this.refreshView = refreshView;
    }

    public void setPageType(@NewsStatistics.ANewsPageType String pageType) {
        this.pageType = pageType;
    }

    public void setNewsList(CopyOnWriteArrayList<News> newsList) {
        this.newsList = newsList;
    }

    @Override
    public void requestPage(boolean isRefresh) {
        // nothing to do
    }

    @Override
    public void onLoadResult(final boolean isFullWithData, boolean isImitateHint, int pos) {
        // Passes all three arguments unchanged to the superclass.
        super.onLoadResult(isFullWithData, isImitateHint, pos);
    }

    @Override
    public void onShowLoading() {
        // nothing to do
    }

    @Override
    public void onHideLoading() {
        // nothing to do
    }

    @Override
    public void onShowEmpty() {
        // nothing to do
    }

    @Override
    public void onShowError() {
        // nothing to do
    }

    @Override
    public ListTopMonitor getTopMonitor() {
        // The top monitor, refresh layout view and touch view come from setListView,
        // setContentView and setRefreshView respectively.
        return listView;
    }

    @Override
    public View getRefreshLayoutView() {
        return contentView;
    }

    @Override
    public TouchRefreshLoadMore getTouchListener() {
        return refreshView;
    }

    @Override
    public NewsListCacheApi getListCache() {
        // Returns the cache given to setPageIndexCache; getReadCache likewise returns the one from
        // setPageTagCache, despite the differing names.
        return pageIndexCache;
    }

    @Override
    public NewsReadCacheApi getReadCache() {
        return pageTagCache;
    }

    @Override
    public NetPageIndex getPageIndex() {
        return pageIndex;
    }

    /**
     * 获取当前页列表数据
     *
     * @return 列表数据
     */
    @Override
    public CopyOnWriteArrayList<News> getNewsList() {
        // Returns the same list object passed to setNewsList, so changes made through it also
        // change the binder's data.
        return newsList;
    }

    @Override
    public ListRefreshView<News> getListAdapter() {
        return adapter;
    }

    @Override
    public ColumnTag getColumnTag() {
        return columnTag;
    }
}
