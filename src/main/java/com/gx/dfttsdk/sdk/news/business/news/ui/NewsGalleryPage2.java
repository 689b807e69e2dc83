/*
 * Shows a pull-to-refresh list of picture-gallery news for one column and fills it through the
 * BasePage load cycle. The constructor stores the column and calls setupList, which prepares the
 * cache objects, refresh layout and adapter. loadData installs a RefreshConfig and starts
 * onPrepareLoad. requestPage fetches one page from GalleryRepository using the page and index held
 * in pageIndex, then passes the news batch and pictures to onLoadSuccess, or the error text to
 * onLoadError. The getter overrides hand the list, adapter, caches and views back to BasePage so
 * it can merge results and drive the refresh UI.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.adapter.NewsListAdapter;
import com.gx.dfttsdk.sdk.news.business.cache.read.NewsGalleryListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.NewsGalleryPageTag;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;
import com.gx.dfttsdk.sdk.news.business.gallery.repository.GalleryRepository;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.NewsStatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.RefreshConfig;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.MonitorListView;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.serverbean.DfttPictureInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 图集
 */

public class NewsGalleryPage2 extends BasePage {


    private MonitorListView listView;
    private FrameLayout listContainer;
    private SmartRefreshLayout refreshLayout;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter refreshFooter;
    /**
     * Backing list for the adapter, also returned by getNewsList; a CopyOnWriteArrayList lets
     * readers iterate while another thread adds a batch.
     */
    private CopyOnWriteArrayList<News> newsList = new CopyOnWriteArrayList<>();
    /**
     * Placeholder only; the constructor replaces it with the caller's column.
     */
    private ColumnTag column = new ColumnTag();
    private String columnId = "";
    /**
     * Holds the page and index that requestPage sends with every request.
     */
    private NetPageIndex pageIndex = new NetPageIndex();
    /**
     * Read cache, filled in setupList or lazily in getReadCache.
     */
    private AbstractNewsReadCache pageTagStore;
    /**
     * List cache, filled in setupList or lazily in getListCache, and passed into every repository
     * request.
     */
    private AbstractNewsListCache pageTagCache;

    private NewsMemoryConfig globalConfig = NewsMemoryConfig.getInstance();
    private NewsListAdapter adapter;
    private NewsGalleryPage listener;
    private String columnName;

    @Override
    protected NewsListHelper getDataSource() {
        return GalleryRepository.getInstance();
    }

    /**
     * The column must not be null, since its type and title are read at once; the type becomes
     * columnId and the title becomes the page title.
     */
    public NewsGalleryPage2(Activity activity, NewsGalleryPage listener, ColumnTag column) {
        super(activity);
        this.listener = listener;
        this.column = column;
        this.columnId = column.getType();
        this.columnName = column.getTitle();

        // setupList dereferences refreshLayout and listView, so those views must already be bound
        // when this line runs.
        setupList();


    }

    @Override
    public String buildPageKey() {
        // The key is built from joinKeys with no column values, unlike the search page, which
        // passes its name and id.
        return joinKeys();
    }


    @Override
    public void requestPage(final boolean refresh) {
        // The refresh flag is captured as final, so each callback reports back as the same kind of
        // load (refresh or load-more) that started it.
        GalleryRepository.getInstance().loadPictures(hashCode(), column, column.getType(), pageIndex.getPage(), pageIndex.getIndex(), pageTagCache, new SimpleCallback() {

            @Override
            public void onError(String method, final String result, @Nullable final Response data, @Nullable Exception e) {
                NewsGalleryPage2.this.onLoadError(refresh, method, result);
            }

            @Override
            public void onSuccess(Object newsFlush, Object pictures, @Nullable Response response) {
                // Raw casts: the repository must deliver a LinkedList of News and an ArrayList of
                // pictures, otherwise a ClassCastException is thrown here.
                onPicturesLoaded((LinkedList) newsFlush, (ArrayList) pictures, response);
            }

            public void onPicturesLoaded(final LinkedList<News> newsFlush, final ArrayList<DfttPictureInfo> pictures, @Nullable final Response response) {
                NewsGalleryPage2.this.onLoadSuccess(refresh, newsFlush, pictures);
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
        return R.layout.shdsn_view_gallery;
    }

    @Override
    public String getPageTitle() {
        return columnName;
    }

    @Override
    protected void findViews() {
        refreshLayout = (SmartRefreshLayout) findView(rootView, R.id.srl);
        refreshHeader = (AbsRefreshHeader) refreshLayout.getRefreshHeader();
        // Header and footer both use the Translate spinner style.
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        refreshFooter = (AbsFooter) refreshLayout.getRefreshFooter();
        refreshFooter.setSpinnerStyle(SpinnerStyle.Translate);

        listView = (MonitorListView) findView(rootView, R.id.mlv);
        listContainer = (FrameLayout) findView(rootView, R.id.fl_mlv);

    }

    @Override
    protected void setupList() {
        this.pageTagCache = NewsGalleryPageTag.create();
        this.pageTagStore = NewsGalleryListCache.getInstance();

        refreshLayout.a(this);
        refreshLayout.f(NewsMemoryConfig.getInstance().isDebugEnabled());

        // A null listener skips status reporting; a non-null one must also implement
        // OnViewLoadNetStatusListener, or the cast throws.
        if (listener != null) {
            setLoadNetStatusListener((OnViewLoadNetStatusListener) listener);
        }

        adapter = new NewsListAdapter(activity, this.newsList);

        listView.setAdapter(adapter);
        // When the adapter asks for more rows, the request is forwarded to the refresh layout,
        // guarded against a layout that was never found.
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (refreshLayout != null)
                    refreshLayout.n();

            }
        });
    }

    @Override
    public void loadData() {
        // Duplicate filtering and ad loading are both switched off, and the config is set before
        // onPrepareLoad so that load already uses it.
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
                // The row id, not the raw position, indexes newsList; a negative id, such as the
                // -1 a ListView reports for header or footer rows, is ignored.
                int clickPos = (int) id;
                if (clickPos < 0) {
                    return;
                }

                News news = newsList.get(clickPos);
                // Opens the gallery detail view for the tapped item and column, then records the
                // click through onNewsClicked.
                listener.openDetail(NewsFragmentPresenter.ActivityType.ACTIVITY_NEWS_GALLERY_DETAILS, view, news, columnId);
                onNewsClicked(clickPos, news, true);

            }
        });

        listView.setOnXScrollListener(new MonitorListView.XScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll that leaves the list top visible schedules a statistics flush.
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

    public void reloadSkin() {
        this.onSkinChanged();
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
        // Fallback for callers that reach this before setupList has created the list cache.
        if (this.pageTagCache == null) {
            this.pageTagCache = NewsGalleryPageTag.create();  // 先创建
        }
        return pageTagCache;
    }

    @Override
    public NewsReadCacheApi getReadCache() {
        // Same lazy fallback for the read cache.
        if (this.pageTagStore == null) {
            this.pageTagStore = NewsGalleryListCache.getInstance();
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
