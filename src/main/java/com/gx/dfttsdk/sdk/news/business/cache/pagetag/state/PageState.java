/*
 * Page state for one news column, split into a refresh direction and a load-more direction.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.state;

/**
 * Each direction has a requested page number, the index being read and the index currently being
 * requested. The start and new keys mark the stored range, and reset returns all of it to its
 * initial values.
 */
public interface PageState<T> {
    /**
     * 首次刷新
     */
    boolean isFirstRefresh();
    /**
     * 记录的startKey
     */
    String getStartKey();
    /**
     * 记录的newKey
     */
    String getNewKey();
    /**
     * 请求的页，刷新
     */
    int getPageRefresh();
    /**
     * 请求的页，加载更多
     */
    int getPageLoadmore();
    /**
     * 正在读取的栏目刷新index位置
     */
    int getIndexRefresh();
    /**
     * 正在读取的栏目加载更多index位置
     */
    int getIndexLoadmore();
    /**
     * 当前正在请求的栏目刷新index位置
     */
    int getCurrentRequestRefreshIndex();
    /**
     * 当前正在请求的栏目加载更多index位置
     */
    int getCurrentRequestLoadmoreIndex();

    /**
     * 设置首次刷新
     */
    void setFirstRefresh(boolean firstRefresh);
    /**
     * 设置startKey
     */
    void setStartKey(String startKey);
    /**
     * 设置newKey
     */
    void setNewKey(String newKey);

    /**
     * 设置请求的页，刷新
     */
    void setPageRefresh(int page);
    /**
     * 设置请求的页，加载更多
     */
    void setPageLoadmore(int page);
    /**
     * 设置正在读取的栏目刷新index位置
     */
    void setIndexRefresh(int indexRefresh);
    /**
     * 设置正在读取的栏目加载更多index位置
     */
    void setIndexLoadmore(int indexLoadmore);
    /**
     * 设置当前正在请求的栏目刷新index位置
     */
    void setCurrentRequestRefreshIndex(int currentRequestRefreshIndex);
    /**
     * 设置当前正在请求的栏目加载更多index位置
     */
    void setCurrentRequestLoadmoreIndex(int currentRequestLoadmoreIndex);

    /**
     * 重置缓存
     */
    void reset();
}
