/*
 * Holds one news list's paging position for refresh and load-more requests, as the PageState view
 * over NetPageIndex values, and is Serializable so it can be kept with other cache state. The
 * constructor runs reset, so a new instance takes its starting numbers from a freshly built
 * NetPageIndex rather than from the field initializers. Callers read and write each counter and
 * key through paired getters and setters, and reset is the only method that changes more than one
 * field.
 */
package com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean;

import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.PageState;

import java.io.Serializable;

public class NewsListCache implements PageState<NetPageIndex>, Serializable {
    /**
     * Cleared to NULL by reset; otherwise it holds whatever was last passed to setNewKey.
     */
    private String                      newKey                   = "";

    /**
     * These initializers are overwritten by reset in the constructor, so a new instance reports
     * the NetPageIndex defaults, not these numbers (pageLoadmore's 1 included).
     */
    private int                         pageRefresh               = 0;//页码
    private int                         indexRefresh              = 0;//页位置
    private int                         pageLoadmore              = 1;
    private int                         indexLoadmore             = 0;
    /**
     * The two request sequence counters: reset seeds the refresh one from the NetPageIndex prepend
     * sequence and the load-more one from the append sequence.
     */
    private int                         currentRequestRefreshIndex    = 0;
    private int                         currentRequestLoadmoreIndex   = 0;

    /**
     * The shared empty value that reset writes to both keys.
     */
    private static final               String  NULL                     = "";
    private String                      startKey                  = NULL;

    /**
     * It has no initializer; reset sets it from NetPageIndex, the same way it sets the counters.
     */
    private boolean                     isFirstRefresh;//是否首次刷新

    public NewsListCache() {
        // reset must run here because the field initializers do not come from NetPageIndex.
        reset();
    }

    @Override
    public int getCurrentRequestLoadmoreIndex() {
        return currentRequestLoadmoreIndex;
    }

    @Override
    public int getCurrentRequestRefreshIndex() {
        return currentRequestRefreshIndex;
    }

    @Override
    public int getIndexLoadmore() {
        return indexLoadmore;
    }

    @Override
    public int getIndexRefresh() {
        return indexRefresh;
    }

    @Override
    public String getNewKey() {
        return newKey;
    }

    @Override
    public int getPageLoadmore() {
        return pageLoadmore;
    }

    @Override
    public int getPageRefresh() {
        return pageRefresh;
    }

    @Override
    public String getStartKey() {
        return startKey;
    }

    @Override
    public boolean isFirstRefresh() {
        return isFirstRefresh;
    }

    @Override
    public void reset() {
        // A fresh instance used only to read its default values, so this class starts from the
        // same state as NetPageIndex.
        NetPageIndex pageIndex=new NetPageIndex();
        newKey      = NULL;
        startKey    = NULL;
        isFirstRefresh = pageIndex.isFirstRefresh();
        pageRefresh = pageIndex.getPageRefresh();
        indexRefresh= pageIndex.getIndexRefresh();
        pageLoadmore= pageIndex.getPageLoadmore();
        indexLoadmore= pageIndex.getIndexLoadmore();
        // Refresh maps to the prepend sequence and load-more to the append sequence.
        currentRequestRefreshIndex = pageIndex.getPrependSequence();
        currentRequestLoadmoreIndex = pageIndex.getAppendSequence();
    }

    @Override
    public void setCurrentRequestLoadmoreIndex(int currentRequestLoadmoreIndex) {
        this .currentRequestLoadmoreIndex=currentRequestLoadmoreIndex;
    }

    @Override
    public void setCurrentRequestRefreshIndex(int currentRequestRefreshIndex) {
        this .currentRequestRefreshIndex=currentRequestRefreshIndex;

    }

    @Override
    public void setFirstRefresh(boolean firstRefresh) {
        isFirstRefresh = firstRefresh;
    }

    @Override
    public void setIndexLoadmore(int indexLoadmore) {
        this .indexLoadmore=indexLoadmore;

    }

    @Override
    public void setIndexRefresh(int indexRefresh) {
        this .indexRefresh=indexRefresh;

    }

    @Override
    public void setNewKey(String newKey) {
        this .newKey=newKey;

    }

    @Override
    public void setPageLoadmore(int pageLoadmore) {
        this .pageLoadmore=pageLoadmore;

    }

    @Override
    public void setPageRefresh(int pageRefresh) {
        this .pageRefresh=pageRefresh;

    }

    @Override
    public void setStartKey(String startKey) {
        this .startKey=startKey;
    }

    @Override
    public String toString() {
        // isFirstRefresh is not part of this text.
        return "NewsListCache{" +
                "startKey='" + startKey + '\'' +
                ", newKey='" + newKey + '\'' +
                ", indexRefresh=" + indexRefresh +
                ", indexLoadmore=" + indexLoadmore +
                ", pageRefresh=" + pageRefresh +
                ", pageLoadmore=" + pageLoadmore +
                ", currentRequestRefreshIndex=" + currentRequestRefreshIndex +
                ", currentRequestLoadmoreIndex=" + currentRequestLoadmoreIndex +
                '}';
    }
}
