/*
 * Drives a paged news list through refresh and load-more. requestData starts an ad request, or
 * counts it as already answered when ads are off, and asks this controller and an optional child
 * delegate to fetch news through requestPage. Each success or failure callback raises
 * responseCount; when it equals expectedResponseCount, handleResponse merges news and ads into the
 * shared list or handleFailedResponse reports the failure, and both end in onLoadResult.
 * requestIdle blocks overlapping requests until finishLoad, reached through the refresh helper's
 * hint callback, or an empty result unlocks it. Most view hooks go first to this object and then
 * to the child delegate.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.ads.presenter.AdsRequestManager;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.NewsStatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HeaderFooterBinder;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HintCallback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListLoadController;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.NetStatusListener;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.RefreshLoadHolder;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.RefreshLoadHost;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetStatus;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责处理视图层和控制层，及之间的交互
 */
public abstract class BaseRefreshLoadController
        implements NetStatusListener, RefreshLoadHost, RefreshLoadHolder, ListLoadController {
    private Context context;
    private Handler handler;
    private AdsRequestManager adsRequestManager;
    /**
     * Replaced in the constructor by the SDK config value, so 300 applies only until construction
     * finishes; this class does not read it again.
     */
    protected long fullChannelRequestDelay = 300;
    /**
     * Optional second controller: the dispatch methods call it after this object. It supplies
     * merge items only when this object merges none.
     */
    private ListLoadController childDelegate;
    private OnViewLoadNetStatusListener netStatusListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * fullRefreshEnabled and requestHintEnabled both start true, so scrollToTopOrRefresh ignores
     * refresh requests until onNetStatusChanged clears fullRefreshEnabled or a setter changes
     * either flag.
     */
    private boolean fullRefreshEnabled = true;
    private boolean requestHintEnabled = true;
    /**
     * Set by requestLoad and requestRefresh. When the next response carries news, handleResponse
     * first drops the current list, read ids and channel statistics. The flag is cleared after
     * every handled response.
     */
    private boolean pendingRefresh = false;
    /**
     * False from requestData until the cycle ends. requestData, requestLoad, requestRefresh and
     * scrollToTopOrRefresh do nothing while it is false.
     */
    private boolean requestIdle = true;
    /**
     * Time of the last requestData call, passed to updateRefreshMarker when the response is
     * merged.
     */
    private long lastRequestTime = 0L;
    private int insertPosition = 0;          // 需要在哪一个位置插系列
    /**
     * Counts ad and news answers for the current request; handleResponse and handleFailedResponse
     * put it back to 0.
     */
    private int responseCount = 0;
    /**
     * Per-request buffers, cleared in requestData: adsNews is filled by the ad listener and
     * newsList by the news callbacks.
     */
    private LinkedList<News> adsNews = new LinkedList<>();
    private LinkedList<News> newsList = new LinkedList<>();
    // 新闻与广告两个请求都返回后才合并处理
    private int expectedResponseCount = 2;
    /**
     * Ids of read items for the current column; loadPageTags fills it, and markNewsRead passes it
     * to the read cache.
     */
    private List<String> pageTags = new ArrayList<>();
    private RefreshConfig businessConfig = RefreshConfig.create();
    /**
     * One shared instance, so postScrollToTop can cancel a pending post with removeCallbacks
     * before posting again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            scrollListToTop();
        }
    };

    /**
     * Reads the context and main-thread handler from SDK singletons and starts lastRequestTime at
     * construction time.
     */
    public BaseRefreshLoadController() {
        this.context = DFTTSdkNews.getInstance().getContext();
        this.handler = NewsMemoryConfig.getInstance().getMainHandler();
        this.fullChannelRequestDelay = DFTTSdkNewsConfig.getInstance().getFullChannelViewListRequestDelay();
        if (null == adsRequestManager) {
            adsRequestManager = AdsRequestManager.create();
        }
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * 过滤重复新闻，提供给子类去重用，并非所有页面都要去重
     */
    protected void filterNewsList(List<News> newsList) {
        // Runs only when the config enables dedup and a page index exists. onListRequestSuccess
        // calls this before copying results into newsList, so only what dedupNews leaves in the
        // list is kept.
        if (!getBusinessConfig().isFilterDuplicateNews()) return;
        NetPageIndex pageIndex = getPageIndex();
        if (ObjectUtils.isEmpty(pageIndex)) {
            return;
        }
        pageIndex.dedupNews(newsList);
    }

    /**
     * 计算实际插入的补位条目数量
     */
    private final int computeTotalInsertSize(final CopyOnWriteArrayList<News> crtList, final int mergePos) {
        // The child's count is used only when this controller reports 0 or less. For example, own
        // 0 and child 3 gives 3; own 2 gives 2 and the child is not asked.
        int insertCount = mergeNews(crtList, mergePos, false);
        // 自身没有补位时，交给子代理补位
        if (insertCount <= 0 && !ObjectUtils.isEmpty(childDelegate)) {
            insertCount += childDelegate.mergeNews(crtList, mergePos, false);
        }
        return insertCount;
    }

    private void scrollListToTop() {
        // Acts only when the list is off top: it stops any fling, then selects position 0 without
        // animation.
        ListTopMonitor topMonitor = getTopMonitor();
        if (topMonitor != null && !topMonitor.isAtTop()) {
            topMonitor.stopFling();
            topMonitor.setSelection(0);
        }
    }

    private final void dispatchResetState() {
        // Resets this controller before the child delegate.
        resetState();
        if (null != childDelegate) {
            childDelegate.resetState();
        }
    }

    private final void dispatchLoadState(boolean isRefresh, boolean hasData) {
        // The own hint is skipped when isNeedCoreShowRequestHint is off, but the child is told
        // either way. Both receive insertPosition, the fresh news count.
        if (!ObjectUtils.isEmpty(businessConfig) && businessConfig.isNeedCoreShowRequestHint()) {
            // 显示请求到的提示结果(子类可以进行重写改行为)
            onLoadResult(isRefresh, hasData, insertPosition);
        }
        if (null != childDelegate) {
            childDelegate.onLoadResult(isRefresh, hasData, insertPosition);
        }
    }

    private final void dispatchShowLoading() {
        onShowLoading();
        if (null != childDelegate) {
            childDelegate.onShowLoading();
        }
    }

    private final void dispatchHideLoading() {
        onHideLoading();
        if (null != childDelegate) {
            childDelegate.onHideLoading();
        }
    }

    private final void dispatchShowEmpty() {
        onShowEmpty();
        if (null != childDelegate) {
            childDelegate.onShowEmpty();
        }
    }

    private void postScrollToTop(boolean isUserVisible) {
        // A hidden list scrolls at once. A visible one gets a 200 ms delayed scroll, and removing
        // the pending runnable first makes rapid calls collapse into a single scroll.
        if (!isUserVisible) {
            scrollListToTop();
        } else {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 200);
        }
    }

    /**
     * 该加载视图刚发起请求
     */
    private void dispatchRequestPage(boolean isRefresh) {
        // Without a top monitor or page index, neither this controller nor the child is asked to
        // fetch a page.
        ListTopMonitor topMonitor = getTopMonitor();
        NetPageIndex pageIndex = getPageIndex();
        if (ObjectUtils.isEmpty(topMonitor) || ObjectUtils.isEmpty(pageIndex)) {
            return;
        }
        requestPage(isRefresh);
        if (null != childDelegate) {
            childDelegate.requestPage(isRefresh);
        }
    }

    private final void handleResponse(boolean isRefresh) {
        // Runs once all expected answers are in. A missing list or page index only resets the
        // request flags and the count.
        CopyOnWriteArrayList<News> crtList = getNewsList();
        SuperType columnTag = getColumnTag();
        NewsListCacheApi listCache = getListCache();
        NetPageIndex pageIndex = getPageIndex();
        NewsReadCacheApi readCache = getReadCache();
        if (null == crtList || ObjectUtils.isEmpty(pageIndex)) {
            requestIdle = true;
            pendingRefresh = false;
            responseCount = 0;
            return;
        }
        dispatchShowEmpty();
        // Cleared before merging, so the next request counts from 0.
        responseCount = 0;
        // 清空设置对象
        if (pendingRefresh && !ObjectUtils.isEmpty(newsList)) {
            if (!ObjectUtils.isEmpty(crtList)) {
                crtList.clear();
                notifyAdapter();
            }
            if (!ObjectUtils.isEmpty(columnTag)) {
                if (!ObjectUtils.isEmpty(readCache)) {
                    // State is reset only when a read cache exists, together with clearing its
                    // read ids for the column.
                    dispatchResetState();
                    readCache.clearReadList(context, columnTag.getType());
                }
                NewsStatisticsReporter statics = NewsStatisticsReporter.getInstance();
                statics.clearChannel(getPageType(), columnTag.getType());
            }
        }
        // insertPosition is the number of fresh news items and also the mergePos given to
        // mergeNews. For example, 10 news items plus 2 merged fill items put the refresh marker at
        // 12.
        insertPosition = ObjectUtils.isEmpty(newsList) ? 0 : newsList.size();
        pageIndex.insertAdsIntoItems(crtList, newsList, adsNews);
        int insertSize = computeTotalInsertSize(crtList, insertPosition);
        Logger.d("insertSize>>" + insertSize);
        // 重新计算索引位置
        pageIndex.updateRefreshMarker(crtList, insertPosition + insertSize, isRefresh, lastRequestTime);
        // 保存列表请求的页数
        if (!ObjectUtils.isEmpty(listCache) && !ObjectUtils.isEmpty(columnTag)) {
            listCache.savePageIndex(columnTag.getType(), pageIndex);
        }
        notifyAdapter();
        // A pending refresh is reported as a full refresh even when this cycle started as
        // load-more.
        dispatchLoadState(isRefresh || pendingRefresh, true);
        pageIndex.setFirstRefresh(false);
        if (ObjectUtils.isEmpty(crtList)) {
            // 设为正常进行请求状态
            requestIdle = true;
            // 空数据为不显示加载中
            dispatchHideLoading();
        }
        pendingRefresh = false;
    }

    /**
     * Failure path: same view updates as success but with hasData false and no merge. From the
     * shown callers newsList is always empty here, so insertPosition becomes 0.
     */
    private final void handleFailedResponse(boolean refresh) {
        dispatchShowEmpty();
        if (ObjectUtils.isEmpty(getNewsList())) {
            // 空数据为不显示加载中
            dispatchHideLoading();
        }
        responseCount = 0;
        insertPosition = ObjectUtils.isEmpty(newsList) ? 0 : newsList.size();
        dispatchLoadState(refresh || pendingRefresh, false);
        pendingRefresh = false;
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTopOrRefresh(true);
    }

    @Override
    public void scrollToTopWithoutRefresh() {
        scrollToTopOrRefresh(false);
    }

    @Override
    public boolean isRequestIdle() {
        return requestIdle;
    }

    @Override
    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public View getContentView() {
        ListTopMonitor topMonitor = getTopMonitor();
        return topMonitor instanceof ListView ? ((ListView) topMonitor) : null;
    }

    @Override
    public void onResumeLoad() {
        // notifyDataChanged returns true only with a list view, an adapter and at least one item,
        // so an empty list is never scrolled.
        if (!notifyDataChanged()) {
            return;
        }
        refreshListView();
    }

    /**
     * Synchronized on this instance, as are refreshListView and scrollToTopOrRefresh.
     */
    protected synchronized boolean notifyDataChanged() {
        if (isListViewMissing()) {
            return false;
        }
        ListRefreshView adapter = getListAdapter();
        if (null == adapter) {
            return false;
        }
        adapter.notifyDataSetChanged();
        return !ObjectUtils.isEmpty(getNewsList());
    }

    protected boolean isListViewMissing() {
        return ObjectUtils.isEmpty(getTopMonitor());
    }

    protected synchronized void refreshListView() {
        // Notifies the adapter again, scrolls an off-top list, then queues the 200 ms delayed
        // scroll. Coming from onResumeLoad, the adapter is therefore notified twice.
        if (!notifyDataChanged()) {
            return;
        }
        ListTopMonitor topMonitor = getTopMonitor();
        if (null != topMonitor) {
            if (!topMonitor.isAtTop()) {
                topMonitor.scrollToTop();
            }
        }
        postScrollToTop(true);
    }

    public boolean isFullRefreshEnabled() {
        return fullRefreshEnabled;
    }

    public boolean isRequestHintEnabled() {
        return requestHintEnabled;
    }

    /**
     * 加载列表页数据的已读tag列表
     */
    public void loadPageTags() {
        // Tags are cleared first, so a missing cache or column leaves them empty and the adapter
        // untouched.
        pageTags.clear();
        NewsReadCacheApi readCache = getReadCache();
        SuperType columnTag = getColumnTag();
        if (ObjectUtils.isEmpty(readCache) || ObjectUtils.isEmpty(columnTag)) {
            return;
        }
        List<String> tagsArr = readCache.loadReadIds(context, columnTag.getType());
        if (!ObjectUtils.isEmpty(tagsArr)) {
            // 先按 type 加载数据，加载不到再按 title 加载
            pageTags.addAll(tagsArr);
        } else if (!ObjectUtils.isEmpty(tagsArr = readCache.loadReadIds(context, columnTag.getTitle()))) {
            pageTags.addAll(tagsArr);
            readCache.moveReadList(context, columnTag.getTitle(), columnTag.getType(), true);
        }
        // 通知adapter刷新
        ListRefreshView adapter = getListAdapter();
        if (ObjectUtils.isEmpty(adapter)) {
            return;
        }
        adapter.setChannelIds(pageTags);
    }

    /** A tapped item: marked read (see {@link #markNewsRead}). */
    public void onNewsClicked(int position, News news, boolean isNeedUpdateTitle) {
        markNewsRead(position, news, isNeedUpdateTitle);
    }

    /**
     * 点击新闻对应的 item
     */
    @SuppressWarnings("all")
    public void markNewsRead(int position, News news, boolean isNeedUpdateTitle) {
        // Null items and ads are ignored. The item is recorded with pageTags and flagged read.
        // When isNeedUpdateTitle is set, only its row is rebound, and only if the top monitor is a
        // ListView.
        if (null != news && news.getNewsLinkUIEnum() != NewsLinkUIEnum.AD) {
            NewsReadCacheApi readCache = getReadCache();
            SuperType columnTag = getColumnTag();
            if (ObjectUtils.isEmpty(readCache) || ObjectUtils.isEmpty(columnTag)) {
                return;
            }
            readCache.addReadNews(context, columnTag.getType(), news, pageTags);
            news.setRead(true);
            // 需要时只更新单条数据
            ListRefreshView adapter = getListAdapter();
            if (ObjectUtils.isEmpty(adapter)) {
                return;
            }
            if (isNeedUpdateTitle) {
                ListTopMonitor topMonitor = getTopMonitor();
                if (topMonitor instanceof ListView) {
                    adapter.bindListItem(position, news, (ListView) topMonitor);
                }
            }
        }
    }

    public void setChildDelegate(ListLoadController childDelegate) {
        this.childDelegate = childDelegate;
    }

    public void setLoadNetStatusListener(OnViewLoadNetStatusListener netStatusListener) {
        setNetStatusListener(netStatusListener);
    }

    public void setNetStatusListener(OnViewLoadNetStatusListener netStatusListener) {
        this.netStatusListener = netStatusListener;
    }

    public void onListRequestFailed(boolean isRefresh, String callerTag, String errorMsg) {
        // Clears news so nothing stale is merged. Only this news-failure path, not the ad one,
        // calls decrementPageIndex.
        responseCount++;
        newsList.clear();
        if (responseCount == expectedResponseCount) {
            // 失败时回退页码
            NetPageIndex pageIndex = getPageIndex();
            if (!ObjectUtils.isEmpty(pageIndex)) {
                pageIndex.decrementPageIndex();
            }
            handleFailedResponse(isRefresh);
        }
    }

    /** Same as {@link #onListRequestSuccess}. */
    public void onListRequestSucceeded(boolean isRefresh, LinkedList<News> resultList, List extraData) {
        onListRequestSuccess(isRefresh, resultList, extraData);
    }

    public void onLoadSuccess(boolean isRefresh, LinkedList<News> resultList, List extraData) {
        onListRequestSuccess(isRefresh, resultList, extraData);
    }

    /** Same as {@link #onListRequestFailed}. */
    public void onLoadError(boolean isRefresh, String callerTag, String errorMsg) {
        onListRequestFailed(isRefresh, callerTag, errorMsg);
    }

    public void onListRequestSuccess(boolean isRefresh, LinkedList<News> resultList, List extraData) {
        // If the ad side already answered, or ads are off, the count reaches 2 and the merge runs
        // here. Otherwise the ad callback triggers it.
        newsList.clear();
        filterNewsList(resultList);
        if (!ObjectUtils.isEmpty(resultList)) {
            newsList.addAll(resultList);
        }
        responseCount++;
        if (responseCount == expectedResponseCount) {
            handleResponse(isRefresh);
        }
    }

    public final boolean isNeedLoadAds() {
        return getBusinessConfig().isNeedLoadAds();
    }

    public final RefreshConfig getBusinessConfig() {
        // Recreates the defaults if the field was found empty.
        if (ObjectUtils.isEmpty(businessConfig)) {
            businessConfig = RefreshConfig.create();
        }
        return businessConfig;
    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // Becoming hidden scrolls at once; becoming visible schedules the delayed scroll.
        postScrollToTop(isVisibleToUser);
    }

    /**
     * Like the other callbacks, this handles the failure only once the response count is
     * reached.
     */
    public void onAdsRequestFailed(boolean isRefresh, String channelId, String errorMsg) {
        // Unlike onListRequestFailed, this leaves the page index as it is.
        responseCount++;
        newsList.clear();
        if (responseCount == expectedResponseCount) {
            handleFailedResponse(isRefresh);
        }
    }

    @Override
    public void onNetStatusChanged(boolean isRefresh) {
        // fullRefreshEnabled 也要置为false
        setFullRefreshEnabled(false);
        // Reports END as REFRESH or LOAD_MORE, but only if a listener is set.
        onViewLoadNetStatus(
                isRefresh ? LoadNetType.REFRESH : LoadNetType.LOAD_MORE,
                LoadNetStatus.END
        );
    }

    /**
     * Does nothing while a request runs. For a refresh it also returns when both full refresh and
     * request hint are enabled. Off top, the refresh waits until the list reaches the top, which
     * MonitorListView reports through onTopReached.
     */
    protected synchronized void scrollToTopOrRefresh(final boolean isRefresh) {
        ListTopMonitor topMonitor = getTopMonitor();
        if (ObjectUtils.isEmpty(topMonitor)) {
            return;
        }
        Logger.d("xlv.isAtTop()>> " + topMonitor.isAtTop());
        if (!requestIdle) {
            return;
        }
        if (isRefresh) {
            // With both flags at their initial true, a refresh request stops here until finishLoad
            // has led to fullRefreshEnabled being false.
            if (fullRefreshEnabled && isRequestHintEnabled()) {
                return;
            }
            if (topMonitor.isAtTop()) {
                notifyRefreshRequested();
            } else {
                // Off top, the listener calls notifyRefreshRequested once the list reaches top,
                // and onResumeLoad starts the scroll there.
                topMonitor.armTopReachedCallback();
                topMonitor.setOnTopMonitorListener(new ListTopMonitor.TopMonitorListener() {
                    @Override
                    public void onPullDownAtTop() {/* nothing...*/}

                    @Override
                    public void onTopReached() {
                        notifyRefreshRequested();
                    }
                });
                onResumeLoad();
            }
        } else {
            onResumeLoad();// 处理滚动到首页，但不需要触发刷新的情况
        }
    }

    public void setFullRefreshEnabled(boolean isFullRefreshEnabled) {
        this.fullRefreshEnabled = isFullRefreshEnabled;
    }

    public void setRequestHintEnabled(boolean isRequestHintEnabled) {
        this.requestHintEnabled = isRequestHintEnabled;
    }

    /** A pull-down refresh (true) or load-more (false): same as {@link #requestData}. */
    public void startRefresh(boolean isRefresh) {
        requestData(isRefresh);
    }

    public void startLoadMore(boolean isRefresh) {
        requestData(isRefresh);
    }

    public void requestLoad(final boolean isRefresh) {
        if (!requestIdle) {
            return;
        }
        pendingRefresh = true;
        requestData(isRefresh);
    }

    public void requestData(boolean isRefresh) {
        if (!requestIdle) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        CopyOnWriteArrayList<News> crtList = getNewsList();
        NetPageIndex pageIndex = getPageIndex();
        ColumnTag columnTag = getColumnTag();
        // Returns with requestIdle still true when there is no page index.
        if (ObjectUtils.isEmpty(pageIndex)) {
            return;
        }
        // The loading view shows only when nothing is on screen yet.
        if (ObjectUtils.isEmpty(crtList)) {
            dispatchShowLoading();
        }
        // Marked busy before the requests start. It returns to true in finishLoad, in onLoadResult
        // without a helper, or when a handled response leaves the list empty.
        requestIdle = false;
        // 先记录是否是下拉操作
        pageIndex.setRefreshMode(isRefresh);
        // Buffers from the previous request are dropped; responseCount was already reset when that
        // cycle was handled.
        adsNews.clear();
        newsList.clear();
        if (!businessConfig.isNeedLoadAds()) {
            // With ads off, the ad side counts as answered, so the single news callback takes
            // responseCount from 1 to 2.
            responseCount++;
        } else {
            // The ad request uses the column type and the current page number as a string.
            adsRequestManager.load(this, AdsRequestManager.AdsRequestType.LIST,
                    columnTag, columnTag.getType(), "", pageIndex.getPage() + "",
                    new AdsRequestManager.AdsListener() {
                        @Override
                        public void onError(String channelType, String errorMsg) {
                            // A failed ad request still completes the cycle; if news is present,
                            // the merge runs without ads.
                            adsNews.clear();
                            responseCount++;
                            if (responseCount == expectedResponseCount) {
                                // 以有无新闻数据为判断标准来显示状态
                                if (!ObjectUtils.isEmpty(newsList)) {
                                    handleResponse(isRefresh);
                                } else {
                                    handleFailedResponse(isRefresh);
                                }
                            }
                        }

                        @Override
                        public void onSuccess(ArrayList<News> pageData,
                                               ArrayList<News> lastData,
                                               String channelType, String pageId, String responseCode,
                                               AdsRequestManager.AdsRequestType adsRequestType) {
                            adsNews.clear();
                            if (!ObjectUtils.isEmpty(pageData)) {
                                adsNews.addAll(pageData);
                            }
                            responseCount++;
                            if (responseCount == expectedResponseCount) {
                                handleResponse(isRefresh);
                            }
                        }

                    });
        }
        // Fetching news is left to requestPage on this controller and the child. Their results
        // must come back through onListRequestSuccess or onListRequestFailed, or responseCount
        // never reaches 2.
        dispatchRequestPage(isRefresh);
    }

    public final void finishLoad(boolean isRefresh) {
        // Ends the cycle: unlocks requests, then onNetStatusChanged clears fullRefreshEnabled and
        // reports END.
        requestIdle = true;
        onNetStatusChanged(isRefresh);
    }

    @SuppressWarnings("all")
    protected final void notifyAdapter() {
        ListRefreshView adapter = getListAdapter();
        if (ObjectUtils.isEmpty(adapter)) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshLoadEnable(boolean isRefreshEnabled, boolean isLoadMoreEnabled) {
        // The flags are stored even without a refresh helper. notifyDataChanged then refreshes the
        // adapter if a list view and an adapter exist.
        this.refreshEnabled = isRefreshEnabled;
        this.loadMoreEnabled = isLoadMoreEnabled;
        HeaderFooterBinder refreshHelper = getRefreshHelper();
        if (!ObjectUtils.isEmpty(refreshHelper)) {
            refreshHelper.setRefreshState(isRefreshEnabled, isLoadMoreEnabled);
        }
        notifyDataChanged();
    }

    @Override
    public void onLoadResult(final boolean isFullWithData, boolean hasData, int pos) {
        final HeaderFooterBinder refreshHelper = getRefreshHelper();
        // Without a refresh helper no hint callback will come, so requests are unlocked here
        // instead.
        if (ObjectUtils.isEmpty(refreshHelper)) {
            requestIdle = true;
            return;
        }
        getColumnTag().getType();
        // finishLoad runs only when the helper calls onHint, so requestIdle stays false until
        // then.
        refreshHelper.finishLoadWithCallback(isFullWithData, hasData, pos, false, new HintCallback() {
            @Override
            public void onHint() {
                finishLoad(isFullWithData);
            }
        });
    }

    /** Same as {@link #requestRefresh}. */
    public void startReload() {
        requestRefresh();
    }

    /**
     * Fetches nothing itself: it sets pendingRefresh and forwards to notifyRefreshRequested.
     */
    public void requestRefresh() {
        if (!requestIdle) {
            return;
        }
        pendingRefresh = true;
        notifyRefreshRequested();
    }

    public void notifyRefreshRequested() {
        // Forwards to onShowError on this controller, then on the child delegate. What follows is
        // decided by those implementations.
        onShowError();
        if (null != childDelegate) {
            childDelegate.onShowError();
        }
    }

    @Override
    public void onViewLoadNetStatus(LoadNetType viewNetType, LoadNetStatus viewNetStatus) {
        if (null != netStatusListener) {
            netStatusListener.onViewLoadNetStatus(viewNetType, viewNetStatus);
        }
    }
}
