/*
 * Base presenter for a pull-to-refresh news list: it holds the news list, page index, column,
 * views and caches, and initController hands these same objects to a RefreshLoadBinder that does
 * the loading. initWithView must run first; it calls bindViews to store the views and register
 * listeners, then initController to build the binder once. After that, the layout callbacks,
 * visibility changes and resume/pause hooks mostly forward to the binder, each guarded by a null
 * check, and several also by isViewDestroyed and isControllerReady. Subclasses supply
 * getNewsListHelper and getPageType, and may override isCacheEnabled, needLoadAds and
 * isLoadMoreAllowed to shape the binder's setup.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import android.view.View;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.AdsLocationPoint;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.business.statics.help.NewsStatistics;
import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListLoadController;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.LoadLifecycle;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.refresh_load.ui.BusinessFragmentWrapper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RefreshListFragment2<VieType extends BusinessFragmentWrapper>
        extends BaseEventPresenter<VieType>
        implements ListLoadController, LoadLifecycle, MonitorListView.RelativePointListener,
        com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.c.e {
    /**
     * Null until initController runs, so every method that forwards to it checks for null first
     * and does nothing before setup.
     */
    protected RefreshLoadBinder controller;
    protected CopyOnWriteArrayList<News> newsList;
    protected ColumnTag currentColumn;
    protected NetPageIndex pageIndex;
    protected SmartRefreshLayout refreshLayout;
    protected MonitorListView listView;
    protected ListRefreshView<News> adapter;
    protected AbstractNewsListCache pageTagCache;
    protected AbstractNewsReadCache pageTagBean;
    protected AdsLocationPoint adsLocationPoint;
    private ColumnTag previousColumn;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;
    /**
     * Both flags start true and are kept here so initController can push them to a binder created
     * later.
     */
    private boolean enableRefresh;
    private boolean enableLoadMore;

    /**
     * Gives each shared object a non-null starting value, so getters and emptiness checks work
     * before any view is bound.
     */
    public RefreshListFragment2() {
        newsList = new CopyOnWriteArrayList<>();
        currentColumn = new ColumnTag();
        previousColumn = new ColumnTag();
        pageIndex = new NetPageIndex<>();
        enableRefresh = true;
        enableLoadMore = true;
    }


    /**
     * Passed to the binder as its request-hint flag in initController; the default keeps it off.
     */
    protected boolean isCacheEnabled() {
        return false;
    }

    /**
     * Copied into RefreshConfig's needLoadAds in initController.
     */
    protected boolean needLoadAds() {
        return true;
    }

    /**
     * Each registration is skipped when its target is missing, so this can run before every view
     * is available. bindViews calls it last, after the fields are set.
     */
    private void initListeners() {
        if (!ObjectUtils.isEmpty(this.refreshLayout)) {
            this.refreshLayout.f(NewsMemoryConfig.getInstance().isDebugEnabled());
            this.refreshLayout.a(this);
        }

        if (!ObjectUtils.isEmpty(this.listView)) {
            this.listView.setOnItemClickRelativePointListener(this);
        }

        if (!ObjectUtils.isEmpty(this.adapter)) {
            // Load-more from the adapter goes through refreshLayout.n() rather than straight to
            // the binder.
            this.adapter.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!ObjectUtils.isEmpty(RefreshListFragment2.this.refreshLayout)) {
                        RefreshListFragment2.this.refreshLayout.n();
                    }

                }
            });
        }

    }

    public void resumeLoading() {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onLoadStart();
        }
    }

    /**
     * Gated on enableRefresh; asks the binder for a refresh.
     */
    protected void requestRefreshIfEnabled() {
        if (this.enableRefresh) {
            if (!ObjectUtils.isEmpty(this.controller)) {
                this.controller.notifyRefreshRequested();
            }
        }
    }

    public void pauseLoading() {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onLoadFinished();
        }
    }

    public void stopLoading() {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onLoadCancelled();
        }
    }

    /**
     * True only while a binder exists and reports idle. Every layout and lifecycle callback
     * below returns early when this is false.
     */
    public boolean isControllerReady() {
        return !ObjectUtils.isEmpty(this.controller) && this.controller.isRequestIdle();
    }

    /**
     * Fixed to LIST here. initController copies it into RefreshConfig, so a subclass overrides
     * this to report under another type.
     */
    public StaticsType getStaticsType() {
        return StaticsType.LIST;
    }

    /**
     * Fills the list from the cache only when the list is empty, so it never appends onto items
     * already held; the callers clear the list first. The helper, pageTagCache and currentColumn
     * must all be present, otherwise nothing is loaded.
     */
    protected void loadDataFromCache() {
        NewsListHelper newsListDataHelper = this.getNewsListHelper();
        if (ObjectUtils.isEmpty(this.newsList) && !ObjectUtils.isEmpty(newsListDataHelper) && !ObjectUtils.isEmpty(this.pageTagCache) && !ObjectUtils.isEmpty(this.currentColumn)) {
            List<News> newsList = newsListDataHelper.loadNewsList(this.currentColumn, this.currentColumn.getType(), this.pageTagCache);
            if (!ObjectUtils.isEmpty(newsList)) {
                if (!ObjectUtils.isEmpty(this.controller)) {
                    // The binder sees the loaded list before it is appended to the shared list.
                    this.controller.filterNewsList(newsList);
                }

                this.newsList.addAll(newsList);
            }
        }

    }

    /**
     * An empty list skips the notify, so clearing the list does not by itself refresh the adapter
     * from here.
     */
    protected void notifyDataChanged() {
        if (!ObjectUtils.isEmpty(this.newsList) && !ObjectUtils.isEmpty(this.listView) && !ObjectUtils.isEmpty(this.adapter)) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public void cancelRequests() {
        com.gx.dfttsdk.news.core_framework.net.okhttputils.a_2.a().a(Integer.valueOf(hashCode()));
    }


    public AdsLocationPoint getAdsLocationPoint() {
        return this.adsLocationPoint;
    }

    public CopyOnWriteArrayList<News> getNewsList() {
        return this.newsList;
    }

    public ColumnTag getCurrentColumn() {
        return this.currentColumn;
    }

    public ColumnTag getPreviousColumn() {
        return this.previousColumn;
    }

    public AbstractNewsReadCache getPageTagBean() {
        return this.pageTagBean;
    }

    public AbstractNewsListCache getPageTagCache() {
        return this.pageTagCache;
    }

    @Override
    public void resetState() {
        // Not Implement
    }

    public NetPageIndex getPageIndex() {
        return this.pageIndex;
    }

    /**
     * firstPos 首条记录的 position
     */
    @Override
    public int mergeNews(CopyOnWriteArrayList<News> newsList, int firstPos, boolean findReadPos) {
        return 0;
    }

    /**
     * Rebuilds the click point on each item click; a -1 in any coordinate leaves it null. For
     * example, down (10, 20) and up (-1, 30) give null, while four real values give a new point
     * that getAdsLocationPoint returns.
     */
    @Override
    public void onItemClickRelativePoint(float downX, float downY, float upX, float upY) {
        Logger.debug("downX>>" + downX + "\ndownY>>" + downY + "\nupX>>" + upX + "\nupY>>" + upY);
        // Cleared first so a previous click's point does not survive a click that lacks full
        // coordinates.
        this.adsLocationPoint = null;
        if (downX != -1.0F && downY != -1.0F && upX != -1.0F && upY != -1.0F) {
            this.adsLocationPoint = new AdsLocationPoint();
            this.adsLocationPoint.setDownX(downX);
            this.adsLocationPoint.setDownY(downY);
            this.adsLocationPoint.setUpX(upX);
            this.adsLocationPoint.setUpY(upY);
            Logger.debug(this.adsLocationPoint);
        }

    }

    public void markNewsRead(int position, News news, boolean read) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.markNewsRead(position, news, read);
        }

    }

    public void setPageIndex(NetPageIndex netPageIndex) {
        this.pageIndex = netPageIndex;
    }

    public void setPageTagCache(AbstractNewsListCache pageTagCache) {
        this.pageTagCache = pageTagCache;
    }

    public void setPageTagBean(AbstractNewsReadCache pageTagBean) {
        this.pageTagBean = pageTagBean;
    }

    /**
     * 给控制器实例化提供 View 参数
     *
     * @param refreshLayout
     * @param listView
     * @param adapter
     * @param pageTagCache
     * @param pageTagBean
     */
    public void initWithView(SmartRefreshLayout refreshLayout, MonitorListView listView, ListRefreshView<News> adapter, AbstractNewsListCache pageTagCache, AbstractNewsReadCache pageTagBean) {
        this.bindViews(refreshLayout, listView, adapter, pageTagCache, pageTagBean);
        this.initController();
    }


    /**
     * Refresh callback from the layout: when the binder is ready and allows refresh, this scrolls
     * the list to the top if there are items, then asks for data with true.
     */
    @Override
    public void a(com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h refreshLayout) {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else {
                if (this.controller.isRefreshEnabled()) {
                    if (!ObjectUtils.isEmpty(this.newsList)) {
                        this.listView.setSelection(0);
                    }

                    this.controller.requestData(true);
                }
            }
        }
    }

    public void setNewsList(CopyOnWriteArrayList<News> newsList) {
        this.newsList = newsList;
    }

    public void setLoading(boolean loading) {
    }

    @Override
    public void onLoadResult(boolean success, boolean manual, int count) {
    }

    /**
     * This method and the request/result methods below only forward to the binder, and do nothing
     * before initController.
     */
    public void requestPage(boolean isRefresh) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.requestPage(isRefresh);
        }
    }

    protected void onListRequestFailed(boolean isRefresh, String code, String msg) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onListRequestFailed(isRefresh, code, msg);
        }

    }

    protected void onListRequestSucceeded(boolean isRefresh, LinkedList<News> newsList, List adsLocationPoints) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onListRequestSucceeded(isRefresh, newsList, adsLocationPoints);
        }

    }

    /**
     * Returns the column's type string, or an empty string for an empty column; getColumnName uses
     * it for the current column.
     */
    public String getColumnTitle(ColumnTag columnTag) {
        if (ObjectUtils.isEmpty(columnTag)) {
            return "";
        } else {
            return columnTag.getType();
        }
    }


    /**
     * The base teardown runs before the binder's onLoadComplete.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onLoadComplete();
        }

    }


    protected void onAdsRequestFailed(boolean isFirst, String code, String msg) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onAdsRequestFailed(isFirst, code, msg);
        }

    }

    /**
     * Shifts the old current column into previousColumn; for example, setting A and then B leaves
     * A as previous and B as current. The binder is not updated here; it gets the column in
     * initController and onHiddenChanged2.
     */
    public void setColumnTag(ColumnTag columnTag) {
        this.previousColumn = this.currentColumn;
        this.currentColumn = columnTag;
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            this.onPageVisible();
        } else {
            this.onPageInvisible();
        }

    }


    /**
     * Marks a notify as pending when the list has items, which makes onResume2 keep the list
     * instead of reloading it from cache. It then calls the binder's onPrepareLoad.
     */
    protected void onPageInvisible() {
        if (!ObjectUtils.isEmpty(this.pageIndex)) {
            this.pageIndex.setNotifyPending(!ObjectUtils.isEmpty(this.newsList));
        }

        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onPrepareLoad();
        }

    }

    /**
     * Pushes the current column to the binder and resets it. When isLoadMoreAllowed is true (the
     * default), no refresh is requested, and in-flight requests are cancelled only when cancel is
     * true; otherwise the binder is asked for a refresh.
     */
    public void onHiddenChanged2(boolean cancel) {
        if (!ObjectUtils.isEmpty(this.controller)) {
            Logger.error(this.currentColumn);
            this.controller.setColumnTag(this.currentColumn);
            this.controller.resetState();
            if (this.isLoadMoreAllowed()) {
                if (cancel) {
                    this.cancelRequests();
                }
            } else {
                this.controller.requestRefresh();
            }

        }
    }


    protected void onPageVisible() {
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.onRefreshTriggered();
        }

    }

    /**
     * Asks the binder for a load only when the view is alive and the binder is idle; otherwise the
     * call is dropped.
     */
    protected void loadData(boolean isRefresh) {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else {
                this.controller.requestLoad(isRefresh);
            }
        }
    }

    /**
     * Each setter sends both flags, using the stored value of the other one, so the binder gets
     * the current pair; before initController the value is only stored. Both setters are
     * synchronized on this object.
     */
    public synchronized void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.setRefreshLoadEnable(enable, this.enableLoadMore);
        }

    }

    /**
     * When the binder is ready and a column is set, this first calls notifyDataChanged. Then,
     * unless onPageInvisible left a notify pending, it clears the list and reloads it from cache:
     * cached items are merged and shown, while an empty cache makes the binder request a refresh.
     * For example, a page hidden with 20 items has the flag set, so resuming only notifies and
     * keeps those items.
     */
    @Override
    public void onResume2() {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else if (ObjectUtils.isEmpty(this.currentColumn)) {
            } else {
                this.notifyDataChanged();
                if (!this.pageIndex.isNotifyPending()) {
                    this.newsList.clear();
                    this.loadDataFromCache();
                    if (!ObjectUtils.isEmpty(this.newsList)) {
                        // Passes the list size as firstPos and asks for the read position to be
                        // found.
                        this.mergeNews(this.newsList, this.newsList.size(), true);
                        this.notifyDataChanged();
                    } else {
                        this.controller.notifyRefreshRequested();
                    }

                }
            }
        }
    }

    public synchronized void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
        if (!ObjectUtils.isEmpty(this.controller)) {
            this.controller.setRefreshLoadEnable(this.enableRefresh, enable);
        }

    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onShowEmpty() {
    }

    /**
     * On error, when the binder is ready, this calls refreshLayout.m().
     */
    @Override
    public void onShowError() {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else {
                if (!ObjectUtils.isEmpty(this.refreshLayout)) {
                    this.refreshLayout.m();
                }

            }
        }
    }


    /**
     * Reloads the list from cache as onResume2 does, but ignores the pending-notify flag and
     * always ends by asking the binder for a refresh, even when the cache filled the list.
     */
    @Override
    public void onPause() {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else if (ObjectUtils.isEmpty(this.currentColumn)) {
            } else {
                this.newsList.clear();
                this.loadDataFromCache();
                if (!ObjectUtils.isEmpty(this.newsList)) {
                    this.mergeNews(this.newsList, this.newsList.size(), true);
                    this.notifyDataChanged();
                }

                this.controller.requestRefresh();
            }
        }
    }

    /**
     * loadDataFromCache reads the cache through this; an empty helper turns cache loading off.
     */
    protected abstract NewsListHelper getNewsListHelper();

    /**
     * Handed to the binder as its page type in initController.
     */
    @NewsStatistics.ANewsPageType
    protected abstract String getPageType();

    /**
     * Becomes RefreshConfig's full-refresh flag, and also picks the branch taken in
     * onHiddenChanged2.
     */
    protected boolean isLoadMoreAllowed() {
        return true;
    }

    public String getColumnName() {
        return this.getColumnTitle(this.getCurrentColumn());
    }

    /**
     * Builds the binder once and gives it the same list, page index, views, column and caches held
     * here. It then sets this object as lifecycle and child delegate, and finally passes the
     * enable flags and the config. The casts require listView to be a ListTopMonitor and
     * refreshLayout a TouchRefreshLoadMore, otherwise a ClassCastException is thrown.
     */
    protected void initController() {
        if (!ObjectUtils.isEmpty(this.controller)) {
            return;
        }
        this.controller = new RefreshLoadBinder();
        this.controller.setNewsList(this.newsList);
        this.controller.setPageIndex(this.pageIndex);
        this.controller.setListView((ListTopMonitor) this.listView);
        this.controller.setContentView((View) this.refreshLayout);
        this.controller.setRefreshView((TouchRefreshLoadMore) this.refreshLayout);
        // The column is captured when the binder is created; later setColumnTag calls reach the
        // binder only through onHiddenChanged2.
        this.controller.setColumnTag(this.currentColumn);
        this.controller.setPageIndexCache(this.pageTagCache);
        this.controller.setPageTagCache(this.pageTagBean);
        this.controller.setAdapter(this.adapter);
        this.controller.setPageType(this.getPageType());
        this.controller.setRequestHintEnabled(this.isCacheEnabled());

        this.controller.bindLifecycle(this);
        this.controller.setChildDelegate(this);
        RefreshConfig config = RefreshConfig.create();
        config.setFullRefreshEnable(this.isLoadMoreAllowed());
        config.setNeedLoadAds(this.needLoadAds());
        config.setStaticsType(this.getStaticsType());


        // Refresh/load-more enable flags are set before the config is handed over. Both must be
        // set after bindLifecycle and setListController.
        this.controller.setRefreshLoadEnable(this.enableRefresh, this.enableLoadMore);
        this.controller.setRefreshConfig(config);
    }


    /**
     * A null argument keeps the earlier field value. However, the header and footer are read from
     * the refreshLayout argument itself, so that argument must be non-null with an
     * AbsRefreshHeader header and an AbsFooter footer.
     */
    public void bindViews(SmartRefreshLayout refreshLayout, MonitorListView listView, ListRefreshView<News> adapter, AbstractNewsListCache pageTagCache, AbstractNewsReadCache pageTagBean) {
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            this.refreshLayout = refreshLayout;
        }

        if (!ObjectUtils.isEmpty(listView)) {
            this.listView = listView;
        }

        if (!ObjectUtils.isEmpty(adapter)) {
            this.adapter = adapter;
        }

        if (!ObjectUtils.isEmpty(pageTagCache)) {
            this.pageTagCache = pageTagCache;
        }

        if (!ObjectUtils.isEmpty(pageTagBean)) {
            this.pageTagBean = pageTagBean;
        }

        this.refreshHeader = (AbsRefreshHeader) refreshLayout.getRefreshHeader();
        this.refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        this.refreshFooter = (AbsFooter) refreshLayout.getRefreshFooter();
        this.refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        // Runs last so the listeners attach to the views just stored.
        this.initListeners();
    }

    /**
     * Load-more callback from the layout: when the binder is ready and allows load-more, this asks
     * for data with false.
     */
    @Override
    public void b(com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h refreshLayout) {
        if (!this.isViewDestroyed()) {
            if (!this.isControllerReady()) {
            } else {
                if (this.controller.isLoadMoreEnabled()) {
                    this.controller.requestData(false);
                }

            }
        }
    }
}
