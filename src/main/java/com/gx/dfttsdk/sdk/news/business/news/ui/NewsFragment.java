/*
 * Hosts a news screen in which each column becomes one page of a custom view pager, with a tab
 * strip and a channel-manager arrow above it. Page creation, loading, skinning and reporting go to
 * NewsFragmentPresenter. The fragment keeps the column list, the pages, the selected index and the
 * current page in step. initData hands the stored host listeners to the presenter and asks it to
 * load columns. initCvp builds pages from a column list and updateCvp installs them. Pager and tab
 * callbacks then move the selection and report tab clicks to the host.
 */
package com.gx.dfttsdk.sdk.news.business.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsClickHandler;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.smarttablayout.SmartTabLayout;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.CustomViewPager;
import com.gx.dfttsdk.sdk.news.listener.list.OnNewsItemClickListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnTabClickListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewInitFinishListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The presenter type is declared here; getPresenter() is checked for null in the setters because a
 * host may call them before the presenter exists.
 */
@RequiresPresenter(NewsFragmentPresenter.class)
public class NewsFragment extends BaseFragment<NewsFragmentPresenter> {

    private View view;

    private CustomViewPager customViewPager;
    private SmartTabLayout smartTabLayout;
    /**
     * Pages built for columnList. Columns whose page comes back empty are skipped, so this list
     * can be shorter than columnList and page indexes can lag column indexes.
     */
    private ArrayList<BasePage> views = new ArrayList<>();
    private LinkedList<ColumnTag> columnList = new LinkedList<>();
    /**
     * False from onCreateView until setViewListener finishes; until then updateTitleColumnStatus
     * does nothing.
     */
    private boolean isAfterResume = false;
    /**
     * Page index chosen when pages are installed: the page whose column matches
     * channelTitle/channelType, otherwise 0.
     */
    private int defaultSelectedIndex = 0;
    private int currentSelectedIndex = defaultSelectedIndex;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean titleColumnShow = true;
    /**
     * True while the pager is mid-scroll, so updateTitleColumnStatus leaves the forbid state for
     * the idle callback to set.
     */
    private boolean isViewPageScroll = false;

    private BasePage currentPage;
    /**
     * Set by a tab tap and cleared by notifyTabClick, so page changes from swipes or scrollTo
     * never reach the host's tab listener.
     */
    private boolean isFromTabClick = false;
    /**
     * Requested channel, kept so a later initCvp can select it as the default page.
     */
    private String channelTitle;
    private String channelType;

    private RelativeLayout rlNewsArrow;
    private ImageView ivNewsArrow;

    /**
     * The reselect flag passed to the host is true when selectedIndex equals currentSelectedIndex.
     * The caller in onPageSelected runs this before updating that index, so a tap on a new tab
     * reports false and a tap on the current tab reports true.
     */
    private void notifyTabClick(int selectedIndex) {
        if (!isFromTabClick) {
            //如果不是手动点击tab触发的回调，则不通知。
            return;
        }
        if (this.onTabClickListener != null) {
            SuperType columnTag = columnList.get(selectedIndex);
            if (ObjectUtils.isEmpty(columnTag)) {
                return;
            }
            onTabClickListener.onTabClick(selectedIndex, currentSelectedIndex == selectedIndex
                    , columnTag.getTitle(), columnTag.getType());
        }
        isFromTabClick = false;
    }

    /**
     * Pages that implement BackPressablePage decide; any other page, or no page yet, allows back.
     */
    public boolean canBackPress() {
        if (currentPage != null && currentPage instanceof BackPressablePage) {
            return ((BackPressablePage) currentPage).canBackPress();
        }
        return true;
    }

    public BasePage getCurrentPage() {
        return currentPage;
    }

    @Override
    protected View getLoadHintView() {
        return this.customViewPager;
    }

    public View getNewsArrowView() {
        return rlNewsArrow;
    }

    public View getNewsView() {
        return customViewPager;
    }

    public View getTitleColumnView() {
        return smartTabLayout;
    }

    public ArrayList<BasePage> getViews() {
        return views;
    }


    /**
     * Matching needs both channelTitle and channelType to be non-empty. The last matching page
     * wins because the loop does not break. Example: columns A, B, C where B yields no page and C
     * matches gives views [A, C] and defaultSelectedIndex 1. With no pages at all, updateCvp is
     * not called.
     */
    public void initCvp(LinkedList<ColumnTag> columnTags) {
        this.columnList.clear();
        if (!ObjectUtils.isEmpty(columnTags)) {
            this.columnList.addAll(columnTags);
        }
        views.clear();
        boolean reSelected = false;
        //根据栏目初始化ViewPager页面
        for (int i = 0; i < columnList.size(); i++) {
            ColumnTag columnTag = columnList.get(i);
            // Pages can be refused per column, which is why matching uses the views index rather
            // than i.
            BasePage basePage = getPresenter().createPage(columnTag);
            if (!ObjectUtils.isEmpty(basePage)) {
                views.add(basePage);
                if (!StringUtils2.isEmpty(StringUtils2.nullToEmpty(channelTitle))
                        && !StringUtils2.isEmpty(StringUtils2.nullToEmpty(channelType))
                        && StringUtils2.isSame(columnTag.getTitle(), channelTitle)
                        && StringUtils2.isSame(columnTag.getType(), channelType)) {
                    defaultSelectedIndex = views.size() - 1;
                    reSelected = true;
                }

            }
        }
        if (!reSelected) {
            defaultSelectedIndex = 0;
        }
        if (ObjectUtils.isEmpty(views)) {
            return;
        }
        updateCvp();
    }

    @Deprecated
    public boolean isRefreshing() {
        return isRequestFinish();
    }

    /**
     * 是否请求结束
     */
    public boolean isRequestFinish() {
        // currentPage stays null until updateCvp or a page selection sets it: until the columns
        // have loaded, the request has not finished.
        if (ObjectUtils.isEmpty(getPresenter()) || ObjectUtils.isEmpty(currentPage)) {
            return false;
        }
        return currentPage.isRequestIdle();
    }

    public boolean isTitleColumnShow() {
        return titleColumnShow;
    }

    /**
     * Forwards the flag to the presenter's setPageCanLoad.
     */
    public void notifyCurrentPageForceScrollTop(boolean scrollEnable) {
        getPresenter().setPageCanLoad(scrollEnable);
    }

    public void notifyCurrentPageRefresh() {
        getPresenter().refreshCurrentPage();
    }

    public void notifyCurrentPageScrollTop() {
        getPresenter().reloadPage();
    }

    /**
     * Skipping index 0 avoids reselecting the page already shown.
     */
    public void notifyScrollFirstColumn() {
        //已经为0 直接返回
        if (currentSelectedIndex == 0) {
            return;
        }
        scrollTo(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listeners stored by the setters are handed over before loadColumns, so ones set
        // before the presenter existed still take effect.
        getPresenter().setInitFinishListener(onViewInitFinishListener);
        getPresenter().setNetStatusListener(onViewLoadNetStatusListener);
        getPresenter().setNewsItemClickListener(onNewsItemClickListener);
        getPresenter().loadColumns();
        // The presenter serves as the retry handler when the load hint view reports an error.
        setOnErrorRetryListener(getPresenter());
    }

    @Override
    protected void initViews(View rootView) {
        customViewPager = (CustomViewPager) $(rootView, R.id.cvp_news_list);
        // The tab strip belongs to the pager, so tab and page indexes line up.
        smartTabLayout = customViewPager.getStlTitle();
        rlNewsArrow = (RelativeLayout) $(rootView, R.id.rl_news_arrow);
        ivNewsArrow = (ImageView) $(rootView, R.id.iv_news_arrow);
        customViewPager.setForbidScrollExcludeParent(true);
        updateTitleColumnStatus();
    }

    @Override
    protected View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        view = baseLayoutInflater.inflate(R.layout.shdsn_fragment_news, container, false);
        // A fresh view must wait for setViewListener before title column status is applied again.
        isAfterResume = false;
        return view;
    }


    @Override
    public void onDestroyView() {
        // Pages are stopped while the views still exist, before the base class tears them down.
        getPresenter().stopPages(views);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getPresenter().setVisibleState(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback is paused and then released for all players whenever the fragment pauses.
        JCVideoPlayer.pauseAllVideos();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitleColumnStatus();
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The presenter reskins even when the views below are not built yet; only the fragment's
        // own views are skipped then.
        getPresenter().applySkin();
        if (ObjectUtils.isEmpty(customViewPager) || ObjectUtils.isEmpty(smartTabLayout)) {
            return;
        }
        View topView = customViewPager.getTopView();
        if (!ObjectUtils.isEmpty(topView)) {
            ThemeAttrs.setBackgroundFromAttr(ctx, topView, R.attr.dftt_news_item_driver_color);
        }
        View bottomView = customViewPager.getBottomView();
        if (!ObjectUtils.isEmpty(bottomView)) {
            ThemeAttrs.setBackgroundFromAttr(ctx, bottomView, R.attr.dftt_news_item_driver_color);
        }
        smartTabLayout.refreshSkin();

        ThemeAttrs.setBackgroundFromAttr(ctx, rlNewsArrow, R.attr.dftt_news_channel_operate_bg_color);
        ThemeAttrs.setBackgroundFromAttr((Context) ctx, (View) ivNewsArrow, R.attr.dftt_news_channel_operate);
        ThemeAttrs.setBackgroundFromAttr(ctx, smartTabLayout, R.attr.dftt_news_channel_bg_color);
    }

    public void scrollTo(int index) {
        // Bounds are checked against columnList, not views. currentSelectedIndex is set before
        // selecting, so it already holds the target when the page change is reported.
        if (index < 0 || index >= columnList.size() || ObjectUtils.isEmpty(customViewPager)) {
            return;
        }
        currentSelectedIndex = index;
        this.customViewPager.selectPage(index, true);

    }

    public void scrollToChannel(String title, String type) {
        this.channelTitle = title;
        this.channelType = type;
        // If title or type is empty, every iteration is skipped and nothing scrolls. The pair is
        // still stored for the next initCvp. The first match wins.
        for (int i = 0; i < columnList.size(); i++) {
            SuperType tag = columnList.get(i);
            if (StringUtils2.isEmpty(StringUtils2.nullToEmpty(title))
                    || StringUtils2.isEmpty(StringUtils2.nullToEmpty(type))) {
                continue;
            }
            if (StringUtils2.isSame(tag.getTitle(), title)
                    && StringUtils2.isSame(tag.getType(), type)) {
                scrollTo(i);
                break;
            }
        }
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * 设置加载更多使能
     */
    public void setLoadMoreEnable(boolean enable) {
        // Before a presenter exists, the value is only stored; updateTitleColumnStatus hands it on.
        this.loadMoreEnable = enable;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setRefreshLoadEnable(this.refreshEnable, this.loadMoreEnable);
    }

    /**
     * The listener is stored so initData can pass it on if the presenter does not exist yet.
     */
    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        this.onNewsItemClickListener = listener;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setNewsItemClickListener(listener);
    }

    /**
     * Only stored; notifyTabClick reads it.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setOnViewInitFinishListener(OnViewInitFinishListener listener) {
        this.onViewInitFinishListener = listener;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setInitFinishListener(listener);
    }

    public void setOnViewLoadNetStatusListener(OnViewLoadNetStatusListener listener) {
        this.onViewLoadNetStatusListener = listener;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setNetStatusListener(listener);
    }

    /**
     * 设置下拉刷新使能
     */
    public void setRefreshEnable(boolean enable) {
        // Unlike setLoadMoreEnable, the value is dropped when no presenter exists.
        // updateTitleColumnStatus also replaces it with titleColumnShow.
        if (getPresenter() == null) {
            return;
        }
        this.refreshEnable = enable;
        getPresenter().setRefreshLoadEnable(this.refreshEnable, this.loadMoreEnable);
    }


    public void setTitleColumnShow(boolean enable) {
        // Applied at once only after setViewListener has run and columns exist; otherwise it waits
        // for the next updateTitleColumnStatus.
        this.titleColumnShow = enable;
        updateTitleColumnStatus();
    }

    @Override
    protected void setViewListener() {
        customViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int position) {
                isViewPageScroll = true;
                // Paging is forbidden only while the title column is hidden. The scroll flag is
                // cleared when the scroll state is back to idle (0).
                if (position == 0) {
                    customViewPager.setForbid(!titleColumnShow);
                    isViewPageScroll = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                isViewPageScroll = false;
                // currentSelectedIndex still holds the page being left here, so that page is
                // refreshed as the selection moves away.
                getPresenter().refreshPageAt(currentSelectedIndex);
                if (!ObjectUtils.isEmpty(views) && position < views.size()
                        && !ObjectUtils.isEmpty(columnList)) {
                    // The presenter gets the old and new indexes before the fields move to the new
                    // page; notifyTabClick must also run before currentSelectedIndex changes to
                    // compute the reselect flag.
                    getPresenter().onColumnSelected(columnList, currentSelectedIndex, position);
                    currentPage = views.get(position);
                    notifyTabClick(position);
                    currentSelectedIndex = position;
                    getPresenter().notifyInitFinish();
                }
            }
        });
        smartTabLayout.setOnTabClickListener(new SmartTabLayout.TabClickCallback() {
            @Override
            public void onTabClick(int position) {
                if (ObjectUtils.isEmpty(columnList) || position >= columnList.size()) {
                    return;
                }
                // For a different tab the flag stays set until onPageSelected consumes it. For the
                // current tab the host is told right away.
                isFromTabClick = true;
                if (currentSelectedIndex == position) {
                    notifyTabClick(currentSelectedIndex);
                }
                ColumnTag columnTag = columnList.get(position);
                // The click is reported for every valid tab, whether or not the selection changes.
                getPresenter().reportColumnClick(columnTag);
            }
        });
        smartTabLayout.setOnSkinChangeListener(new SmartTabLayout.SkinChangeCallback() {
            @Override
            public void onTabSkinChange(int position, View tabView) {
                if (ObjectUtils.isEmpty(tabView)) {
                    return;
                }
                // Tab views are expected to hold a TextView with id custom_text, which is
                // recoloured for the new skin.
                ThemeAttrs.setTextColorFromAttr(ctx, (TextView) tabView.findViewById(R.id.custom_text), R.attr.dftt_news_channel_color_stl_title);
            }
        });
        rlNewsArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards currentSelectedIndex against a column list that shrank.
                if (ObjectUtils.isEmpty(columnList) || currentSelectedIndex >= columnList.size()) {
                    return;
                }
                // NewsClickHandler throttles the tap before the channel-manager action opens with
                // the current column.
                if (NewsClickHandler.isClickAllowed()) {
                    getPresenter().onActivityAction(NewsFragmentPresenter
                            .ActivityType.ACTIVITY_CHANNEL_MANANGER, null, columnList.get(currentSelectedIndex), "");
                }
            }
        });
        // Set last, so title column status is only applied once every listener here is attached.
        isAfterResume = true;
    }

    /**
     * 更新当前栏目的栏目名称和类型
     * 只会修改栏目基本信息，不会修改ViewPager栏目内容
     *
     * @param index       当前选择的索引
     * @param currentSelectedColum 栏目信息
     */
    public void updateCurrentUpChannelList(int index, ColumnTag currentSelectedColum) {
        // Empty titles or types are rejected so a tab never ends up blank.
        if (index < 0 || ObjectUtils.isEmpty(currentSelectedColum) || StringUtils2.isEmpty(currentSelectedColum.getTitle())
                || StringUtils2.isEmpty(currentSelectedColum.getType())) {
            return;
        }

        // The index is checked against both columnList and views, which can differ in length.
        if (index >= columnList.size() || index >= views.size()) {
            return;
        }
        // The ColumnTag is edited in place, so the copy the presenter got in updateCvp is affected
        // only if it shares these objects.
        ColumnTag columnTag = columnList.get(index);
        columnTag.setTitle(currentSelectedColum.getTitle());
        columnTag.setType(currentSelectedColum.getType());
        // Renames the tab without rebuilding pages.
        customViewPager.setTabTitle(index, currentSelectedColum.getTitle());
        BasePage basePage = views.get(index);
        if (basePage instanceof ColumnPage) {
            ((ColumnPage) basePage).setColumnTag(columnTag);
        }

    }

    /**
     * 添加新数据。
     * 不包含数据清理操作，如需要清除需手动清理
     *
     */
    public void updateCvp() {
        // Does nothing before initViews has built the pager or while there are no pages.
        if (ObjectUtils.isEmpty(customViewPager) || ObjectUtils.isEmpty(views)) {
            return;
        }
        // The presenter gets the current column list before pages are installed.
        getPresenter().copyColumns(columnList);
        //取最小值，防止已经读取的栏目和实际栏目个数不一致时出现崩溃
        defaultSelectedIndex = Math.min(defaultSelectedIndex, Math.max(0, columnList.size() - 1));
        customViewPager.setUpdateThemeContext(ctx);
        customViewPager.setPages(views, defaultSelectedIndex);
        // currentPage is set directly because installing pages is not treated here as a page
        // selection.
        currentPage = views.get(defaultSelectedIndex);
        if (defaultSelectedIndex == 0) {
            // For page 0 the presenter hears of the first selection with -1 as the previous index.
            // For other defaults onColumnSelected is not called here.
            getPresenter().onColumnSelected(columnList, -1, defaultSelectedIndex);
        }
        updateTitleColumnStatus();
        // Called after layout and enable flags are applied, so the init-finish listener sees a
        // finished view.
        getPresenter().notifyInitFinish();
    }

    private void updateTitleColumnStatus() {
        // An empty column list leaves visibility and enable flags as they were.
        if (!isAfterResume || ObjectUtils.isEmpty(columnList)) {
            return;
        }
        if (!ObjectUtils.isEmpty(smartTabLayout)) {
            smartTabLayout.setVisibility(titleColumnShow ? View.VISIBLE : View.GONE);
        }
        if (!ObjectUtils.isEmpty(rlNewsArrow)) {
            rlNewsArrow.setVisibility(titleColumnShow ? View.VISIBLE : View.GONE);
        }
        // Hiding the title column also turns off pull-to-refresh and load-more; while it shows,
        // load-more keeps the host's setting.
        refreshEnable = titleColumnShow;
        if (!ObjectUtils.isEmpty(getPresenter())) {
            // Example: titleColumnShow false and loadMoreEnable true sends (false, false);
            // titleColumnShow true sends (true, true).
            getPresenter().setRefreshLoadEnable(refreshEnable, loadMoreEnable && titleColumnShow);
        }

        // During a scroll the forbid state waits for the idle callback in setViewListener, which
        // applies the same rule.
        if (!isViewPageScroll && !ObjectUtils.isEmpty(customViewPager)) {
            customViewPager.setForbid(!titleColumnShow);
        }
    }

    /**
     * Host listeners kept here so they survive until a presenter exists to receive them.
     */
    private OnViewLoadNetStatusListener onViewLoadNetStatusListener;
    private OnViewInitFinishListener onViewInitFinishListener;
    private OnNewsItemClickListener onNewsItemClickListener;
    private OnTabClickListener onTabClickListener;
}
