/*
 * Hosts a pager of per-column sub-pages. loadData fetches the column list from GalleryRepository
 * when no tabs are held, copies the selected tags into columnTags, and updateTabs builds one
 * NewsGalleryPage2 per usable tag and installs them in the CustomViewPager. Most BasePage calls
 * (refresh, scrolling, visibility, load state, skin) are forwarded to currentPage. Before tabs
 * exist they do nothing or return null. The pager listener keeps currentIndex and currentPage in
 * step with the selected tab and reports each switch to StatisticsReporter.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.channel.presenter.ChannelTagUtils;
import com.gx.dfttsdk.sdk.news.business.gallery.repository.GalleryRepository;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.smarttablayout.SmartTabLayout;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.CustomViewPager;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewInitFinishListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetStatus;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetType;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

/**
 * 渠道所有频道列表内容
 */
public class NewsGalleryPage extends BasePage {
    /**
     * Owning fragment. Its presenter handles detail-open requests and is registered as the network
     * status listener.
     */
    private NewsFragment newsFragment;


    //当前对应的page
    private NewsGalleryPage2 currentPage;
    /*------------view------------*/
    private SmartTabLayout tabLayout;
    /**
     * Pager holding the sub-pages. Its title strip is the SmartTabLayout read in findViews.
     */
    private CustomViewPager viewPager;
    //数据
    private ArrayList<BasePage> pages = new ArrayList<>();
    /**
     * Receives the current sub-page's content view once updateTabs has built the tabs, so it must
     * be set before the columns load to be notified.
     */
    private OnViewInitFinishListener initFinishListener;
    /**
     * Column tags from the last successful load. pages can be shorter than this list because
     * updateTabs skips tags without a title or type.
     */
    private LinkedList<ColumnTag> columnTags = new LinkedList<>();
    /**
     * Tab installed in the pager, made current and reported first whenever tabs are rebuilt.
     */
    private int defaultIndex = 0;
    /**
     * Position last adopted by the page-change listener. It is the "from" index for statistics and
     * the page handed to pausePage on the next switch.
     */
    private int currentIndex = defaultIndex;
    private ColumnTag columnTag = new ColumnTag();

    private String columnId = "";
    private String columnKey;
    private NewsMemoryConfig globalSettings = NewsMemoryConfig.getInstance();

    /**
     * The tag's title and type become the page title and key parts. setupList is empty here, so
     * sub-pages only appear after loadData or onReloadData fetches the columns.
     */
    public NewsGalleryPage(Activity activity, NewsFragment newsFragment, ColumnTag item) {
        super(activity);
        this.newsFragment = newsFragment;
        this.columnTag = item;
        columnKey = columnTag.getTitle();
        columnId = columnTag.getType();
        setupList();
    }

    /**
     * 通知当前页面初始化完成
     */
    private void loadPageData() {
        // Needs both a listener and a built current page. It is called at the end of updateTabs.
        if (initFinishListener != null && currentPage != null)
            initFinishListener.onInitFinish(currentPage.getContentView());
    }

    /**
     * 加载分页标题
     */
    public void initLoadHint() {
        showLoadingHint();
        // Requests the column list. The callback either shows the error hint or replaces
        // columnTags and rebuilds the tabs.
        GalleryRepository.getInstance().loadColumns(hashCode(), new SimpleCallback() {
            public void onRequestSucceeded(LinkedList<ColumnTag> data, ArrayList<DfttColumn> gson, @Nullable Response response) {
                hideLoadingHint();
                final LinkedList<ColumnTag> columnTagItems = new LinkedList<ColumnTag>();//可用的选中频道
                ChannelTagUtils.collectSelectedTags(data, columnTagItems);
                // An empty selection shows the error hint but still clears columnTags below.
                // updateTabs then returns at its empty check and leaves the existing pages as they
                // were.
                if (ObjectUtils.isEmpty(columnTagItems)) {
                    showErrorHint();
                }
                setColumns(columnTagItems);

                updateTabs();
            }

            @Override
            public void onError(String code, String message, @Nullable Response response, @Nullable Exception exception) {
                showErrorHint();
            }

            @Override
            public void onSuccess(Object data, Object gson, @Nullable Response response) {
                // Routes the untyped success call to the typed handler. The raw casts throw
                // ClassCastException if the repository delivers other collection types.
                onRequestSucceeded((LinkedList) data, (ArrayList) gson, response);
            }
        });
    }


    @Override
    public void scrollToTopAndRefresh() {
        if (currentPage == null)
            return;
        currentPage.scrollToTopAndRefresh();
    }

    @Override
    public void scrollToTopWithoutRefresh() {
        if (currentPage == null)
            return;
        currentPage.scrollToTopWithoutRefresh();
    }


    @Override
    public boolean isRequestIdle() {
        // With no current page this reports idle (true).
        if (ObjectUtils.isEmpty(currentPage)) {
            return true;
        }
        return currentPage.isRequestIdle();
    }

    @Override
    public String buildPageKey() {
        // Key is the title, then the type of this page's tag, joined by the base class.
        return joinKeys(new String[]{columnKey, columnId});
    }



    public void openDetail(NewsFragmentPresenter.ActivityType type, View view, News news, String columnId) {
        // Assumes the fragment's presenter is a NewsFragmentPresenter. Detail opening is delegated
        // to it with the caller's column id.
        NewsFragmentPresenter presenter2 = (NewsFragmentPresenter) newsFragment.getPresenter();
        presenter2.onActivityAction(type, view, news, columnId);
    }



    public void setOnInitFinishListener(OnViewInitFinishListener onInitFinishListener) {
        this.initFinishListener = onInitFinishListener;
    }


    /**
     * Copies into the existing list rather than keeping the argument, so later changes to the
     * caller's list do not reach columnTags.
     */
    public void setColumns(LinkedList<ColumnTag> columns) {
        columnTags.clear();
        columnTags.addAll(columns);
    }

    public void reportTagStatistics(LinkedList<ColumnTag> items, int from, int to) {
        if (ObjectUtils.isEmpty(items)) return;


        // A from index outside items (such as -1 when tabs are first built) is sent as the literal
        // string "null". For example, from=-1, to=0 sends "null" and the first tag's type.
        String fromType = "null";
        if (from >= 0 && from < items.size()) {
            fromType = items.get(from).getType();
        }

        // Unlike from, to is used unchecked, so it must be a valid index into items.
        ColumnTag toItem = items.get(to);
        String toType = toItem.getType();
        // The target type is sent twice, with fixed "null" and "0" values in the remaining fields.
        StatisticsReporter.reportEventWithExtras(activity,
                fromType,
                toType,
                toType
                , "null",
                "null",
                "null",
                "null",
                "null",
                "0",
                "null");
    }



    @Override
    public void setRefreshLoadEnable(boolean refreshEnable, boolean loadMoreEnable) {
        if (ObjectUtils.isEmpty(currentPage)) {
            return;
        }
        currentPage.setRefreshLoadEnable(refreshEnable, loadMoreEnable);
    }


    protected boolean isSupportedType(int page) {
        // Forwards the page number to the shared NewsMemoryConfig's consumeChannelFlag.
        return globalSettings.consumeChannelFlag(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shdsn_fragment_news_gallery;
    }

    @Override
    public void setUserVisible(boolean visible) {
        if (currentPage == null)
            return;
        currentPage.setUserVisible(visible);
    }

    @Override
    public String getPageTitle() {
        return columnKey;
    }

    @Override
    protected void findViews() {

        viewPager = (CustomViewPager) findView(rootView, R.id.cvp_news_gallery_list);
        // The tab strip is taken from the pager, so viewPager must be found first.
        tabLayout = viewPager.getStlTitle();
    }

    @Override
    protected void setupList() {

    }


    @Override
    public void loadData() {
        hideLoadingHint();
        // Forwards to the current sub-page if one exists, even when no fetch follows.
        onPrepareLoad();
        // Columns are fetched only when pages or tags are missing. Otherwise the existing tabs are
        // kept.
        if (!ObjectUtils.isEmpty(pages) && !ObjectUtils.isEmpty(columnTags)) {
            return;
        }
        initLoadHint();
    }

    @Override
    protected void setupPage() {
        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // pausePage runs on the old index before the bounds check, so even an out-of-range
                // selection triggers onRefreshTriggered on the previously selected page.
                pausePage(currentIndex);
                // The position is checked against pages, not columnTags.
                if (!ObjectUtils.isEmpty(pages) && position < pages.size()) {
                    reportTagStatistics(columnTags, currentIndex, position);
                    currentIndex = position;
                    currentPage = (NewsGalleryPage2) pages.get(currentIndex);
                }
            }
        });

        // Applies the themed tag text colour and background to a title cell's text and container
        // views. A null cell is ignored.
        tabLayout.setOnSkinChangeListener(new SmartTabLayout.d() {
            @Override
            public void a(int position, View titleCell) {
                if (ObjectUtils.isEmpty(titleCell)) {
                    return;
                }
                TextView textView = (TextView) titleCell.findViewById(R.id.custom_text);
                ThemeAttrs.setTextColorFromAttr(activity, textView, R.attr.dftt_news_gallery_tag_text_color);
                View relativeLayout = titleCell.findViewById(R.id.rl);
                ThemeAttrs.setBackgroundFromAttr(activity, relativeLayout, R.attr.dftt_news_gallery_tag_bg);
            }
        });
    }

    public void updateTabs() {
        if (ObjectUtils.isEmpty(columnTags)) {
            return;
        }
        // Rebuilds from scratch, discarding previous sub-pages.
        pages.clear();
        for (ColumnTag item : columnTags) {
            // Tags lacking a title or type get no page. After a skipped tag, page positions no
            // longer match columnTags positions.
            if (ObjectUtils.isEmpty(item) || StringUtils2.isEmpty(item.getTitle()) || StringUtils2.isEmpty(item.getType()))
                continue;
            NewsGalleryPage2 subView = new NewsGalleryPage2(activity, this, item);
            pages.add(subView);

        }
        // When every tag was skipped, the pager and currentPage keep their previous state.
        if (ObjectUtils.isEmpty(pages))
            return;
        viewPager.setPages(pages, defaultIndex);
        currentPage = (NewsGalleryPage2) pages.get(defaultIndex);
        // The initial selection is reported with from=-1, so fromType is "null".
        reportTagStatistics(columnTags, -1, defaultIndex);
        loadPageData();
    }

    /**
     * Calls onRefreshTriggered on the page at the given index. It does nothing when there are no
     * pages or the index is past the end.
     */
    private void pausePage(int currentIndex) {
        if (!ObjectUtils.isEmpty(pages) && currentIndex < pages.size()) {
            BasePage prePage = pages.get(currentIndex);
            if (prePage != null) {
                prePage.onRefreshTriggered();
            }
        }
    }

    @Override
    public View getEmptyView() {
        return viewPager;
    }

    @Override
    protected void onReloadData() {
        // Refetches the columns, so a successful load rebuilds every tab.
        super.onReloadData();
        //重新加载列表内容
        initLoadHint();
    }

    @Override
    public ListTopMonitor getTopMonitor() {
        // The base result is discarded. Only the current sub-page's monitor is returned, or null
        // before tabs exist. The refresh layout and touch listener getters below follow the same
        // rule.
        super.getTopMonitor();
        if (currentPage == null)
            return null;
        return currentPage.getTopMonitor();
    }

    @Override
    public void onRefreshTriggered() {
        // Base handling runs first, then the current sub-page's.
        super.onRefreshTriggered();
        if (ObjectUtils.isEmpty(currentPage)) {
            return;
        }
        currentPage.onRefreshTriggered();
    }

    @Override
    public View getRefreshLayoutView() {
        super.getRefreshLayoutView();
        if (currentPage == null) {
            return null;
        }

        return currentPage.getRefreshLayoutView();
    }

    @Override
    public TouchRefreshLoadMore getTouchListener() {
        super.getTouchListener();
        if (currentPage == null)
            return null;
        return currentPage.getTouchListener();
    }


    /**
     * Returns the current sub-page without creating one. It is null until updateTabs has built
     * pages.
     */
    public NewsGalleryPage2 initPage() {
        return currentPage;
    }

    @Override
    public void onSkinChanged() {
        // Skin updates are skipped until findViews has bound both views. Only the current sub-page
        // is re-themed here, not the other sub-pages.
        if (!ObjectUtils.isEmpty(viewPager) && !ObjectUtils.isEmpty(tabLayout)) {
            View topView = viewPager.getTopView();
            if (!ObjectUtils.isEmpty(topView)) {
                ThemeAttrs.setBackgroundFromAttr(activity, topView, R.attr.dftt_news_item_driver_color);
            }
            View bottomView = viewPager.getBottomView();
            if (!ObjectUtils.isEmpty(bottomView)) {
                ThemeAttrs.setBackgroundFromAttr(activity, bottomView, R.attr.dftt_news_item_driver_color);
            }
            tabLayout.a();
            ThemeAttrs.setBackgroundFromAttr(activity, tabLayout, R.attr.dftt_news_gallery_channel_bg_color);

            if (currentPage != null) {
                currentPage.onSkinChanged();
            }
        }
    }

    @Override
    public void onViewLoadNetStatus(LoadNetType loadNetType, LoadNetStatus loadNetStatus) {
        // The type and status arguments are unused. Each call re-registers the fragment's
        // presenter, cast to OnViewLoadNetStatusListener, as the network status listener.
        if (newsFragment != null) {
            setNetStatusListener((OnViewLoadNetStatusListener) newsFragment.getPresenter());
        }
    }

    @Override
    public void onPrepareLoad() {
        super.onPrepareLoad();
        if (ObjectUtils.isEmpty(currentPage)) {
            return;
        }
        currentPage.onPrepareLoad();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        if (ObjectUtils.isEmpty(currentPage)) {
            return;
        }
        currentPage.onLoadComplete();
    }
}
