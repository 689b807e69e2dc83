/*
 * Shows one channel's news in a MonitorListView inside a SmartRefreshLayout. requestPage asks
 * NewsDataService for the page and index held in pageIndex, using this page's list cache. It
 * passes the results to the base class's success or failure handlers with the original refresh
 * flag. The adapter wraps newsList2 itself, so whatever the base class puts there is what gets
 * rendered. Item clicks attach the last recorded touch point, open the detail through the fragment
 * presenter and mark the item read, while scrolling schedules statistics flushes.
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
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.AdsLocationPoint;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsConfigAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.read.NewsListCache2;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.NewsPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;
import com.gx.dfttsdk.sdk.news.business.news.service.NewsDataService;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.AdsStatisticsHelp;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.NewsStatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 频道单页面内容
 */
public class NewsListPage extends BasePage {
    /**
     * Owning fragment. Its presenter must be a NewsFragmentPresenter and is also registered as the
     * network status listener.
     */
    private NewsFragment newsFragment;

    //新闻数据
    private CopyOnWriteArrayList<News> newsList2 = new CopyOnWriteArrayList<News>();
    //适配器
    private NewsConfigAdapter adapter;
    ///////////////////////配置项/////////////////////////
    private ColumnTag columnTag = new ColumnTag();
    /**
     * columnId is the tag's type and columnKey its title. Together they form the page key, and
     * columnId goes with detail requests.
     */
    private String columnId = "";
    private String columnKey;
    //页数
    private NetPageIndex pageIndex = new NetPageIndex();
    private NewsMemoryConfig globalSettings = NewsMemoryConfig.getInstance();
    //加载新闻缓存
    private AbstractNewsListCache newsPageTagCache;
    //频道读取记录缓存
    private AbstractNewsReadCache channelPageTagCache;

    ////////////////////////控件///////////////////////////////
    private SmartRefreshLayout refreshLayout;
    /**
     * Returned as this page's ListTopMonitor.
     */
    private MonitorListView listView;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;
    private FrameLayout listContainer;

    /**
     * Touch coordinates of the most recent item tap, or null when any coordinate was -1. They are
     * attached to the clicked item before it is opened.
     */
    private AdsLocationPoint adsLocationPoint;

    /**
     * setupList dereferences refreshLayout and listView, so those views must already be
     * bound when this constructor runs it.
     */
    public NewsListPage(FragmentActivity context, NewsFragment newsFragment, ColumnTag item) {
        super(context);
        this.newsFragment = newsFragment;
        columnTag = item;
        columnId = columnTag.getType();
        columnKey = columnTag.getTitle();
        setupList();
    }


    @Override
    public String buildPageKey() {
        return joinKeys(new String[]{columnKey, columnId});
    }

    @Override
    public void requestPage(final boolean refresh) {
        // Page and index are read from pageIndex at call time. The callback closes over refresh so
        // both handlers receive the flag the request was made with.
        NewsDataService.getInstance().loadNews(hashCode(), columnTag, columnTag.getType(), pageIndex.getPage(), pageIndex.getIndex(), newsPageTagCache, new SimpleCallback() {
            public void onRequestSucceeded(LinkedList<News> data, ArrayList<DfttNewsInfo> response, @Nullable Response httpResponse) {
                onListRequestSucceeded(refresh, data, response);
            }

            @Override
            public void onError(String code, String message, @Nullable Response response, @Nullable Exception exception) {
                onListRequestFailed(refresh, code, message);
            }

            @Override
            public void onSuccess(Object data, Object response, @Nullable Response httpResponse) {
                // Routes the untyped success call to the typed handler. The raw casts throw
                // ClassCastException on other collection types.
                onRequestSucceeded((LinkedList) data, (ArrayList) response, httpResponse);
            }
        });
    }

    protected boolean isSupportedType(int page) {
        // Forwards the page number to the shared NewsMemoryConfig's consumeChannelFlag.
        return globalSettings.consumeChannelFlag(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_view_news;
    }

    @Override
    public String getPageTitle() {
        return columnKey;
    }

    //初始化控件
    @Override
    protected void findViews() {
        refreshLayout = (SmartRefreshLayout) findView(rootView, R.id.srl);
        //刷新头
        refreshHeader = (AbsRefreshHeader) refreshLayout.getRefreshHeader();
        // Header and footer both get the Translate spinner style. The casts require the layout's
        // header and footer to be AbsRefreshHeader and AbsFooter.
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        //加载脚
        refreshFooter = (AbsFooter) refreshLayout.getRefreshFooter();
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);
        //列表容器
        listContainer = (FrameLayout) findView(rootView, R.id.fl_mlv);
        listView = (MonitorListView) findView(rootView, R.id.mlv);
    }

    @Override
    protected void setupList() {
        // Caches are created here, and created again lazily in getListCache and getReadCache if
        // still null.
        newsPageTagCache = NewsPageTag.create();
        channelPageTagCache = NewsListCache2.getInstance();
        refreshLayout.a(this);
        refreshLayout.f(NewsMemoryConfig.getInstance().isDebugEnabled());

        if (newsFragment != null) {
            // Requires the presenter to implement OnViewLoadNetStatusListener.
            setNetStatusListener((OnViewLoadNetStatusListener) newsFragment.getPresenter());
        }

        // The adapter is given newsList2 itself, so rows reflect that list after
        // notifyDataSetChanged.
        adapter = new NewsConfigAdapter(activity, newsList2);
        listView.setAdapter(adapter);
        adapter.setShowSummary(true);
        // Load-more requests go to the refresh layout and are ignored if the layout is null.
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (null != refreshLayout) {
                    refreshLayout.n();
                }
            }
        });

    }

    @Override
    public void loadData() {
        hideLoadingHint();
        // Runs the base preparation before the load-state hook.
        beforeLoadData();
        onPrepareLoad();
    }


    @Override
    protected void setupPage() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, selects the item in newsList2. The guard requires
                // pos >= 0 and a non-empty list.
                int pos = (int) id;
                if (pos >= 0 && newsList2.size() > 0) {
                    News item = newsList2.get(pos);
                    // The ad location is set before the detail opens, so the tap coordinates go
                    // with the item.
                    AdsStatisticsHelp.setAdLocation(item, adsLocationPoint);
                    NewsFragmentPresenter presenter = ((NewsFragmentPresenter) newsFragment.getPresenter());
                    presenter.onActivityAction(NewsFragmentPresenter.ActivityType.ACTIVITY_NEWS_DETAILS, view, item, columnId);
                    // The item is marked read only after the detail has been requested.
                    markNewsRead(pos, item, true);
                }
            }
        });

        listView.setOnXScrollingAvailableListener(new MonitorListView.XScrollingAvailableListener() {

            @Override
            public void onScrollingAvailable(View view, int l, int t, int oldL, int oldT, int i, int i1, int i2, int i3) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll callback during active scrolling schedules a NewsStatisticsReporter
                // flush.
                if (listView.isScrolling()) {
                    NewsStatisticsReporter.getInstance().scheduleFlush();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On reaching idle, onLoadFailed runs before another flush is scheduled.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    onLoadFailed();
                    NewsStatisticsReporter.getInstance().scheduleFlush();
                }
            }
        });

        listView.setOnItemClickRelativePointListener(new MonitorListView.RelativePointListener() {
            @Override
            public void onItemClickRelativePoint(float downX, float downY, float upX, float upY) {
                // Reset first so that a tap with any -1 coordinate leaves null instead of the
                // previous tap's point. For example, (10, 20, -1, 25) gives null.
                adsLocationPoint = null;
                if (downX != -1 && downY != -1 && upX != -1 && upY != -1) {
                    adsLocationPoint = new AdsLocationPoint();
                    adsLocationPoint.setDownX(downX);
                    adsLocationPoint.setDownY(downY);
                    adsLocationPoint.setUpX(upX);
                    adsLocationPoint.setUpY(upY);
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
        super.onReloadData();
        //重新加载列表内容
        scrollToTopAndRefresh();
    }

    @Override
    public void onShowError() {
        // Skipped when the layout is not bound.
        if (!ObjectUtils.isEmpty(refreshLayout))
            refreshLayout.m();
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
    public TouchRefreshLoadMore getTouchListener() {
        return refreshLayout;
    }

    @Override
    public NewsListCacheApi getListCache() {
        // Lazily recreated, so callers never receive null.
        if (newsPageTagCache == null) {
            newsPageTagCache = NewsPageTag.create();
        }
        return newsPageTagCache;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // Re-themes the list background, then re-renders the rows so each item picks up the new
        // theme.
        ThemeAttrs.setBackgroundFromAttr(activity, listView, R.attr.dftt_place_holder_bg_color);
        if (!ObjectUtils.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public NewsReadCacheApi getReadCache() {
        if (channelPageTagCache == null) {
            // Lazily re-fetched from NewsListCache2.getInstance() when null.
            channelPageTagCache = NewsListCache2.getInstance();
        }
        return channelPageTagCache;
    }

    @Override
    public NetPageIndex getPageIndex() {
        return pageIndex;
    }

    @Override
    public CopyOnWriteArrayList<News> getNewsList() {
        // Returns the live list shared with the adapter. CopyOnWriteArrayList iterators read a
        // snapshot, so iterating while the list changes does not throw
        // ConcurrentModificationException.
        return newsList2;
    }

    @Override
    public ListRefreshView getListAdapter() {
        return adapter;
    }

    @Override
    public ColumnTag getColumnTag() {
        return columnTag;
    }

    @Override
    protected NewsListHelper getDataSource() {
        return NewsDataService.getInstance();
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void refreshSkin2() {
        // Same effect as onSkinChanged.
        onSkinChanged();
    }
}
