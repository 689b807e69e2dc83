/*
 * Hosts the video tab: a CustomViewPager with a SmartTabLayout title bar and one VideoColumnPage
 * for each usable column. The presenter loads the columns and calls initCvp, which builds the
 * pages and selects the first one. Page-change and tab-click listeners keep currentSelectedIndex
 * and currentPage in step and send statistics through the presenter. Host-facing setters for
 * title-bar visibility, refresh and load-more apply to the current page through the presenter.
 * updateTitleColumnStatus does nothing until setViewListener has set isAfterResume, and
 * onCreateView clears that flag again whenever the view is recreated.
 */
package com.gx.dfttsdk.sdk.news.business.video.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.dfttsdk.news.core.common.infrastructure.bijection.RequiresPresenter;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.business.video.presenter.VideoNewsFragmentPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.widget.smarttablayout.SmartTabLayout;
import com.gx.dfttsdk.sdk.news.common.widget.videoplayer.JCVideoPlayer;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.CustomViewPager;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewInitFinishListener;

import java.util.ArrayList;
import java.util.LinkedList;

@RequiresPresenter(VideoNewsFragmentPresenter.class)
public class VideoNewsFragment extends BaseFragment<VideoNewsFragmentPresenter> {

    // 顶部栏目
    private SmartTabLayout smartTabLayout;
    // 滑动页
    private CustomViewPager customViewPager;
    // 顶部栏目列表页面
    private ArrayList<BasePage> views = new ArrayList<>();
    // 栏目列表
    private LinkedList<ColumnTag> columnList = new LinkedList<>();

    /**
     * Set by initCvp and onPageSelected; the presenter reads it through getCurrentPage.
     */
    private BasePage currentPage;

    /**
     * Cleared in onCreateView and set at the end of listener setup; it gates
     * updateTitleColumnStatus.
     */
    private boolean isAfterResume = false;

    //根视图
    private View view;

    private int defaultSelectedIndex = 0;
    /**
     * An index into columnList, updated by onPageSelected and scrollTo.
     */
    private int currentSelectedIndex = defaultSelectedIndex;

    /**
     * 新闻列表页面刷新开关
     */
    private boolean refreshEnable = true;
    /**
     * 新闻列表页面上拉加载开关
     */
    private boolean loadMoreEnable = true;

    /**
     * 栏目顶部判断
     */
    private boolean titleColumnShow = true;

    /**
     * true while the pager is scrolling; updateTitleColumnStatus then leaves the pager's forbid
     * state for the scroll-stop handler to set.
     */
    private boolean isViewPageScroll = false;
    private View root;
    private OnViewInitFinishListener onViewInitFinishListener;

    /**
     * @method initCvp
     * @description 初始化滑动页面
     */
    public void initCvp(LinkedList<ColumnTag> columnList) {
        // The list is copied into this fragment's own list; a null or empty argument leaves it
        // empty.
        this.columnList.clear();
        if (!ObjectUtils.isEmpty(columnList)) {
            this.columnList.addAll(columnList);
        }

        views.clear();
        for (ColumnTag column : this.columnList) {
            // A column with an empty title or type is skipped and gets no page.
            if (ObjectUtils.isEmpty(column) || StringUtils2.isEmpty((CharSequence) column.getTitle())
                    || StringUtils2.isEmpty((CharSequence) column.getType())) {
                continue;
            }
            VideoColumnPage page = new VideoColumnPage(ctx, this, column);
            views.add(page);
        }

        // With no pages, the pager is not updated, and no switch or init callback is sent.
        if (ObjectUtils.isEmpty(views)) {
            return;
        }

        customViewPager.setPages(views, defaultSelectedIndex);
        // The cast holds because only VideoColumnPage objects are added above.
        currentPage = (VideoColumnPage) views.get(defaultSelectedIndex);
        // -1 as the source index makes the report send "null" as the column being left.
        getPresenter().reportColumnSwitch(this.columnList, -1, defaultSelectedIndex);
        // Applies the title-bar, refresh and load-more state to the first page.
        updateTitleColumnStatus();
        getPresenter().notifyInitFinish();
    }

    /**
     * @method updateTitleColumnStatus
     * @description 更新顶部栏目显示状态
     */
    private void updateTitleColumnStatus() {
        if (!isAfterResume) {
            return;
        }
        // Example: with titleColumnShow false the tabs are GONE, refreshEnable becomes false,
        // setRefreshLoadEnable(false, false) runs, and paging is forbidden unless a scroll is
        // under way.
        smartTabLayout.setVisibility(titleColumnShow ? View.VISIBLE : View.GONE);
        // Hiding the title bar also disables pull-to-refresh and load more on the current page;
        // while it shows, load more keeps the host's setting.
        refreshEnable = titleColumnShow;
        getPresenter().setRefreshLoadEnable(refreshEnable, loadMoreEnable && titleColumnShow);
        if (!isViewPageScroll) {
            customViewPager.setForbid(!titleColumnShow);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The listener is handed over before loading starts, so the notifyInitFinish call after
        // initCvp can reach it.
        getPresenter().setViewInitFinishListener(onViewInitFinishListener);
        getPresenter().loadColumns();
        // Error pages then call the presenter's onRetry, which reloads the columns for COLUMN.
        setOnErrorRetryListener(getPresenter());
    }

    @Override
    protected void setViewListener() {
        customViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                isViewPageScroll = true;
                // 0: 滑动停止
                if (state == 0) {
                    // Re-applies the forbid state that updateTitleColumnStatus skips while
                    // scrolling.
                    customViewPager.setForbid(!titleColumnShow);
                    isViewPageScroll = false;
                }
            }

            @Override
            public void onPageSelected(int nextPage) {
                isViewPageScroll = false;
                // The page being left is released using the old index, before the index is
                // updated.
                getPresenter().resumeCurrentPageAt(currentSelectedIndex);
                if (ObjectUtils.isEmpty(views) || nextPage >= views.size()) {
                    return;
                }
                // Reported with the old index as the source, before currentSelectedIndex changes.
                getPresenter().reportColumnSwitch(columnList, currentSelectedIndex, nextPage);
                currentSelectedIndex = nextPage;
                currentPage = views.get(nextPage);
                getPresenter().notifyInitFinish();

            }
        });

        smartTabLayout.setOnTabClickListener(new SmartTabLayout.e() {
            @Override
            public void a(int nextPage) {
                // A tab click only reports the event; the page change itself arrives through
                // onPageSelected.
                if (ObjectUtils.isEmpty(columnList) || nextPage >= columnList.size()) {
                    return;
                }
                getPresenter().reportTabClick(columnList, currentSelectedIndex, nextPage);
            }
        });

        smartTabLayout.setOnSkinChangeListener(new SmartTabLayout.d() {
            @Override
            public void a(int index, View tabView) {
                if (ObjectUtils.isEmpty(tabView)) {
                    return;
                }

                // Re-tints each tab's text from the theme attribute when the skin changes.
                TextView text = (TextView) tabView.findViewById(R.id.custom_text);
                ThemeAttrs.setTextColorFromAttr(ctx, text, R.attr.dftt_video_channel_color_stl_title);
            }
        });

        // From here on, updateTitleColumnStatus applies its changes.
        this.isAfterResume = true;

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().reportRootClick();
            }
        });

        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getPresenter().reportRootLongClick();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initViews(View root) {
        customViewPager = (CustomViewPager) $(root, R.id.cvp_news_list);
        // The title bar is taken from the pager rather than the layout.
        smartTabLayout = customViewPager.getStlTitle();
        this.root = root.findViewById(R.id.root);
        updateTitleColumnStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hidden maps to not visible, so the presenter releases the current page.
        getPresenter().setVisibleToUser(!hidden);
    }

    @Override
    protected View getLoadHintView() {
        return customViewPager;
    }

    @Override
    protected View onCreateView(ViewGroup container, Bundle savedInstanceState) {
        view = baseLayoutInflater.inflate(R.layout.shdsn_fragment_videos, container, false);
        // A recreated view must wait for setViewListener again before title-bar changes apply.
        isAfterResume = false;
        return view;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        if (!ObjectUtils.isEmpty(customViewPager)) {
            View topView = customViewPager.getTopView();
            if (!ObjectUtils.isEmpty(topView)) {
                ThemeAttrs.setBackgroundFromAttr(ctx, topView, R.attr.dftt_news_item_driver_color);
            }

            View bottomView = customViewPager.getBottomView();
            if (!ObjectUtils.isEmpty(bottomView)) {
                ThemeAttrs.setBackgroundFromAttr(ctx, bottomView, R.attr.dftt_news_item_driver_color);
            }

            smartTabLayout.a();
        }
        ThemeAttrs.setBackgroundFromAttr(ctx, smartTabLayout, R.attr.dftt_video_channel_bg_color);
    }

    @Override
    public void onPause() {
        super.onPause();

        JCVideoPlayer.w();
        JCVideoPlayer.p();
    }

    /**
     * @method getCurrentColumn
     * @description 获取选中的标签名称
     */
    public String getCurrentColumn() {
        // Only the lower bound of the index is checked; a missing column gives an empty string.
        if (!ObjectUtils.isEmpty(columnList) && currentSelectedIndex >= 0) {
            ColumnTag column = columnList.get(currentSelectedIndex);
            if (ObjectUtils.isEmpty(column)) {
                return "";
            }
            return column.getType();
        }

        return "";
    }

    /**
     * @method getCurrentPage
     * @description 获取当前选中的栏目页
     */
    public BasePage getCurrentPage() {
        return currentPage;
    }

    public boolean canBackPress() {
        // When the player call returns true, onPause also runs and this returns false.
        boolean isHandled = JCVideoPlayer.p();
        if (isHandled) {
            onPause();
        }
        return !isHandled;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Before a presenter exists, the value is only stored; initCvp hands it to the first page.
        this.loadMoreEnable = loadMoreEnable;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setRefreshLoadEnable(refreshEnable, loadMoreEnable);
    }

    public boolean isRefreshEnable() {
        return refreshEnable;
    }

    public void setOnViewInitFinishListener(OnViewInitFinishListener onViewInitFinishListener) {
        this.onViewInitFinishListener = onViewInitFinishListener;
        // Without a presenter the listener is only stored; initData passes it on later.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setViewInitFinishListener(onViewInitFinishListener);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        // Without a presenter the new value is dropped, not stored as setLoadMoreEnable does.
        if (getPresenter() == null) {
            return;
        }
        this.refreshEnable = refreshEnable;
        getPresenter().setRefreshLoadEnable(refreshEnable, loadMoreEnable);
    }

    public boolean isTitleColumnShow() {
        return titleColumnShow;
    }

    public void setTitleColumnShow(boolean titleColumnShow) {
        this.titleColumnShow = titleColumnShow;
        updateTitleColumnStatus();
    }

    public void notifyCurrentPageRefresh() {
        getPresenter().refreshCurrentPage();
    }

    public void notifyCurrentPageScrollTop() {
        getPresenter().scrollCurrentPageToTop();
    }

    public void notifyScrollFirstColumn() {
        // Already on the first column: nothing to do.
        if (currentSelectedIndex == 0) {
            return;
        }
        scrollTo(0);
    }

    public void scrollTo(int position) {
        // Checked against columnList, and the index is updated before the pager is asked to select
        // the page with a false flag.
        if (position < 0 || position >= columnList.size()) {
            return;
        }
        if (customViewPager != null) {
            currentSelectedIndex = position;
            customViewPager.selectPage(position, false);
        }
    }

    public View getTitleColumnView() {
        return smartTabLayout;
    }

    public ArrayList<BasePage> getViews() {
        return views;
    }

}
