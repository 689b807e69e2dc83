/*
 * Shows a pull-to-refresh list of search results for one query, stored in the column's title, and
 * fills it through the BasePage load cycle. The constructor stores the column, defaulting an empty
 * type to the title, and calls setupList to prepare the caches, refresh layout and adapter.
 * requestPage sends the query to SearchApi and forwards the news batch, plus the latest search
 * result, to onLoadSuccess. Refresh comes from a pull-down in a or from onPause, which first fills
 * an empty list from the SearchApi cache; load-more comes from onPullUpLoad or the adapter's
 * load-more callback. Item clicks record the touch points of the tap and open a news detail view.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;
import com.gx.dfttsdk.sdk.news.bean.AdsLocationPoint;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsConfigAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.history.SearchListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.SearchPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.business.search.request.SearchApi;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.NewsStatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.RefreshConfig;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 搜索结果
 */

public class NewsSearchPage extends BasePage {


    private MonitorListView listView;
    private FrameLayout listContainer;
    private SmartRefreshLayout refreshLayout;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;
    /**
     * Backing list for the adapter, also returned by getNewsList and topped up from cache in
     * onPause; a CopyOnWriteArrayList lets readers iterate while a batch is added.
     */
    private CopyOnWriteArrayList<News> newsList = new CopyOnWriteArrayList<>();
    private ColumnTag column = new ColumnTag();
    private String columnId = "";
    /**
     * Tracks paging state; onResume2 checks its pending-notify flag.
     */
    private NetPageIndex pageIndex = new NetPageIndex();
    private AbstractNewsReadCache pageTagStore;
    private AbstractNewsListCache pageTagCache;

    private NewsMemoryConfig globalConfig = NewsMemoryConfig.getInstance();
    private NewsConfigAdapter adapter;
    private NewsFragment fragment;
    private String columnName;
    /**
     * Touch points of the latest tap, or null when any coordinate was -1; the click handler
     * attaches it to the tapped news item.
     */
    private AdsLocationPoint adsLocationPoint;
    /**
     * Reused holder passed to onLoadSuccess; it is cleared on each success, so it holds one result
     * at most.
     */
    private ArrayList<DfttSearchResult> searchResults = new ArrayList<>();


    public NewsSearchPage(FragmentActivity activity, NewsFragment fragment, ColumnTag column) {
        super(activity);
        this.fragment = fragment;
        this.column = column;
        this.columnName = column.getTitle();
        this.columnId = column.getType();
        // A column with an empty type takes its title as id, and the title is also written back as
        // the type. For example, title "news" with type "" gives columnId "news", and later
        // getType calls on the column return "news".
        if (StringUtils.isEmpty(columnId)) {
            columnId = columnName;
            column.setType(columnId);
        }
        // setupList dereferences refreshLayout and listView, so those views must already be bound
        // when this line runs.
        setupList();

    }

    @Override
    public String buildPageKey() {
        // The key combines the query text and the column id.
        return joinKeys(columnName, columnId);
    }

    @Override
    public void a(h childDelegate) {
        // After the base handling, a refresh starts only if refreshing is enabled and no request
        // is running; the list jumps back to row 0 first when it already has items, so new results
        // show from the top.
        super.a(childDelegate);
        if (isRefreshEnabled() && isRequestIdle()) {
            if (!ObjectUtils.isEmpty(this.newsList)) {
                listView.setSelection(0);
            }
            startRefresh(true);
        }
    }

    @Override
    public void requestPage(final boolean refresh) {

        // The query (columnName) goes out with an empty second string and the list cache; the
        // refresh flag is captured so each callback reports as the same kind of load.
        SearchApi.getInstance().requestSearch(hashCode(), refresh, columnName, "", pageTagCache, new SimpleCallback() {
            @Override
            public void onError(String method, final String result, @Nullable final Response response, @Nullable Exception e) {
                NewsSearchPage.this.onLoadError(refresh, method, result);
            }

            @Override
            public void onSuccess(Object newsFlush, Object searchResult, @Nullable Response response) {
                // Raw casts: SearchApi must deliver a LinkedList of News and a DfttSearchResult,
                // otherwise a ClassCastException is thrown here.
                onSearchSuccess((LinkedList) newsFlush, (DfttSearchResult) searchResult, response);
            }

            public void onSearchSuccess(LinkedList<News> newsFlush, DfttSearchResult searchResult, @Nullable Response response) {
                // Clearing first keeps only this response's result, not results from earlier
                // pages.
                searchResults.clear();
                searchResults.add(searchResult);
                NewsSearchPage.this.onLoadSuccess(refresh, newsFlush, searchResults);
            }
        });

    }


    /**
     * The position is handed straight to the global config; the result depends entirely on
     * consumeChannelFlag.
     */
    protected boolean isItemValid(int pos) {
        return globalConfig.consumeChannelFlag(pos);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_fragment_news_search;
    }

    @Override
    public void onPullUpLoad(h childDelegate) {
        // Load-more starts only when it is enabled and no request is in flight, which keeps a
        // second page request from overlapping the first.
        super.onPullUpLoad(childDelegate);
        if (isLoadMoreEnabled()) {
            if (isRequestIdle()) {
                startLoadMore(false);
            }
        }
    }

    @Override
    public String getPageTitle() {
        return columnName;
    }

    @Override
    protected void findViews() {
        refreshLayout = (SmartRefreshLayout) findView(rootView, R.id.srl);
        refreshHeader = (AbsRefreshHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        refreshFooter = (AbsFooter) refreshLayout.getRefreshFooter();
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);

        listView = (MonitorListView) findView(rootView, R.id.mlv);
        listContainer = (FrameLayout) findView(rootView, R.id.fl_mlv);

    }

    @Override
    protected void setupList() {
        // Creates the list cache for search and takes the read cache from SearchListCache.
        this.pageTagCache = SearchPageTag.create();
        this.pageTagStore = SearchListCache.getInstance();

        refreshLayout.a(this);
        refreshLayout.f(NewsMemoryConfig.getInstance().isDebugEnabled());

        if (fragment != null) {
            // The fragment's presenter receives load status and must implement
            // OnViewLoadNetStatusListener, or the cast throws; a null fragment skips this.
            setLoadNetStatusListener((OnViewLoadNetStatusListener) fragment.getPresenter());
        }

        adapter = new NewsConfigAdapter(activity, this.newsList);
        // The adapter is set to the "SUBSCRIBE" type and told to show summaries; both settings
        // take effect in the adapter.
        adapter.setType("SUBSCRIBE");

        listView.setAdapter(adapter);

        adapter.setShowSummary(true);

        // When the adapter asks for more rows, the request is forwarded to the refresh layout,
        // guarded against a missing layout.
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (refreshLayout != null) {
                    refreshLayout.n();
                }

            }
        });
    }


    @Override
    public void onResume2() {

        // onPause runs only when pageIndex has no pending notify and no request is running.
        if (!pageIndex.isNotifyPending() && isRequestIdle()) {
            onPause();
        }
    }

    @Override
    public void loadData() {

        // beforeLoad runs before the config is set; the config turns off duplicate filtering and
        // ad loading and must be in place before onPrepareLoad.
        beforeLoad();
        RefreshConfig refreshConfig = RefreshConfig.create();
        refreshConfig.setFilterDuplicateNews(false);
        refreshConfig.setNeedLoadAds(false);
        setRefreshConfig(refreshConfig);
        this.onPrepareLoad();

    }

    @Override
    protected void setupPage() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the raw position, indexes newsList; negative ids (header or
                // footer rows) are skipped, and nothing happens while the list is empty.
                int clickPos = (int) id;
                if (clickPos < 0) {
                    return;
                }
                if (newsList.size() > 0) {
                    News news = newsList.get(clickPos);
                    // The latest tap coordinates, possibly null, are attached to the item before
                    // the detail view opens, and the click is then recorded with onNewsClicked.
                    AdsStatisticsHelp.setAdLocation(news, adsLocationPoint);
                    fragment.getPresenter().onActivityAction(NewsFragmentPresenter.ActivityType.ACTIVITY_NEWS_DETAILS, view, news, columnId);
                    onNewsClicked(clickPos, news, true);
                }
            }
        });

        listView.setOnXScrollingAvailableListener(
                new MonitorListView.XScrollingAvailableListener() {
                    @Override
                    public void onScrollingAvailable(View partialShowCellView, int lastTopItem, int count
                            , int lastPos, int lastButtomItem, int attachedCount, int firstPos
                            , int top, int bottom) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Each scroll that leaves the list top visible schedules a statistics
                        // flush.
                        if (listView.isTopVisible()) {
                            NewsStatisticsReporter.getInstance().scheduleFlush();
                        }

                    }

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // 0 is AbsListView's SCROLL_STATE_IDLE, so this runs once scrolling stops.
                        if (scrollState == 0) {
                            onLoadFailed();
                            NewsStatisticsReporter.getInstance().scheduleFlush();
                        }

                    }
                });

        listView.setOnItemClickRelativePointListener(new MonitorListView.RelativePointListener() {

            @Override
            public void onItemClickRelativePoint(float onDownX, float onDownY, float onUpX, float onUpY) {
                // Reset first, so a tap without full coordinates leaves null rather than the
                // previous tap's point.
                adsLocationPoint = null;
                // -1 in any of the four coordinates means the point is incomplete, and no location
                // is stored.
                if (onDownX == -1 || onDownY == -1 || onUpX == -1 || onUpY == -1) {
                    return;
                } else {
                    adsLocationPoint = new AdsLocationPoint();
                    adsLocationPoint.setDownX(onDownX);
                    adsLocationPoint.setDownY(onDownY);
                    adsLocationPoint.setUpX(onUpX);
                    adsLocationPoint.setUpY(onUpY);

                    Logger.log("adsLocationPoint>>" + adsLocationPoint);
                }

            }
        });


    }

    @Override
    public View getEmptyView() {
        return listContainer;
    }


    @Override
    protected void onReloadData() {
        // The base reload runs first, then startReload.
        super.onReloadData();
        startReload();
    }

    @Override
    public void onShowError() {
        // Guarded so the call is skipped when the layout is missing.
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            refreshLayout.m();
        }
    }


    @Override
    public ListTopMonitor getTopMonitor() {
        return listView;
    }

    @Override
    public View getRefreshLayoutView() {
        return refreshLayout;
    }

    @Override
    public void onPause() {
        // Does nothing while a request is running.
        if (!isRequestIdle()) {
            return;
        }
        // 列表为空时先用缓存填充
        if (ObjectUtils.isEmpty(newsList)) {
            List<News> list = SearchApi.getInstance().getCachedNews(column, columnId, pageTagCache);
            if (!ObjectUtils.isEmpty(list)) {
                newsList.addAll(list);
            }
        }
        // initPage reapplies the skin and refreshes the adapter, so cached rows show before the
        // network refresh returns.
        if (!ObjectUtils.isEmpty(newsList)) {
            if (!ObjectUtils.isEmpty(listView)) {
                initPage();
            }
        }
        // The refresh is requested whether or not the cache supplied anything.
        requestRefresh();
    }


    @Override
    public TouchRefreshLoadMore getTouchListener() {
        return refreshLayout;
    }

    @Override
    public NewsListCacheApi getListCache() {
        // Fallback for callers that reach this before setupList has created the list cache.
        if (this.pageTagCache == null) {
            this.pageTagCache = SearchPageTag.create();  // 先创建
        }
        return pageTagCache;
    }

    @Override
    public NewsReadCacheApi getReadCache() {
        // Same lazy fallback for the read cache.
        if (this.pageTagStore == null) {
            this.pageTagStore = SearchListCache.getInstance();
        }
        return pageTagStore;
    }

    @Override
    public NetPageIndex getPageIndex() {
        return pageIndex;
    }

    @Override
    public CopyOnWriteArrayList<News> getNewsList() {
        return newsList;
    }

    @Override
    public ListRefreshView getListAdapter() {
        return adapter;
    }

    @Override
    public ColumnTag getColumnTag() {
        return column;
    }

    public void initPage() {
        // Page setup here consists only of reapplying the skin, which also redraws the rows.
        onSkinChanged();
    }

    @Override
    public void onSkinChanged() {

        // Reapplies the placeholder background from the current theme attribute, then redraws rows
        // so they pick up the new skin.
        ThemeAttrs.setBackgroundFromAttr(activity, listView, R.attr.dftt_place_holder_bg_color);

        if (!ObjectUtils.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }

    }

}
