/*
 * Drives the video tab: it loads the column list once SDK initialisation reports success, then
 * hands the selected columns to the fragment's initCvp. It reports statistics events for column
 * switches, tab clicks, exposure, root clicks and long clicks, and passes lifecycle and visibility
 * changes to the fragment's current page. onResume and setVisibleToUser(true) call onPrepareLoad
 * on that page; onPause and setVisibleToUser(false) call onPageRelease. It also handles callbacks
 * from the video pages: opening details, switching orientation, sharing and tips. onCreate must
 * run before startActivityForType, because it creates the intent helper that method uses, and
 * onDestroy removes the init registration that loadColumns adds under this presenter's hashCode.
 */
package com.gx.dfttsdk.sdk.news.business.video.presenter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.VideoGenericEnum;
import com.gx.dfttsdk.sdk.news.business.channel.presenter.ChannelTagUtils;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsClickHandler;
import com.gx.dfttsdk.sdk.news.business.share.DfttShareUtils;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.business.video.list.VideoListLoader;
import com.gx.dfttsdk.sdk.news.business.video.ui.VideoColumnPage;
import com.gx.dfttsdk.sdk.news.business.video.ui.VideoNewsFragment;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.BaseRefreshLoadController;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewInitFinishListener;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

/**
 * 视频页面
 */

public class VideoNewsFragmentPresenter extends BaseEventPresenter<VideoNewsFragment>
        implements BaseFragment.OnRetryListener, TypedCallback<VideoGenericEnum> {

    /**
     * 跳转页面信息
     */
    public enum ActivityType {
        ACTIVITY_VIDEO_DETAILS           //视频详情新闻列表
    }

    /**
     * Created in onCreate; startActivityForType calls it without a null check, so it must not run
     * before onCreate.
     */
    private NewsClickHandler detailIntentHelper;
    /**
     * May stay null; notifyInitFinish then skips the callback.
     */
    private OnViewInitFinishListener viewInitFinishListener;
    private NewsMemoryConfig globalSettings;


    /**
     * Set true in onResume, false in onPause and onDestroy, and directly by setVisibleToUser,
     * which the fragment calls from onHiddenChanged.
     */
    private boolean isVisibleToUser = false;

    @Override
    protected void onCreate(@NonNull VideoNewsFragment view, Bundle bundle) {
        super.onCreate(view, bundle);
        detailIntentHelper = new NewsClickHandler();
        globalSettings = NewsMemoryConfig.getInstance();
    }

    /**
     * describe 设置视图初始化结束监听器
     * @method setViewInitFinishListener
     */
    public void setViewInitFinishListener(OnViewInitFinishListener viewInitFinishListener) {
        this.viewInitFinishListener = viewInitFinishListener;
    }

    /**
     * describe 上报切换栏目
     * @method reportColumnSwitch
     */
    public void reportColumnSwitch(LinkedList<ColumnTag> columnList, int fromPosition, int nextPosition) {
        if (ObjectUtils.isEmpty(columnList)) {
            return;
        }

        // Stays the literal string "null" when fromPosition is out of range, e.g. initCvp passes
        // -1 on first load, so the event has no source column.
        String fromColumn = "null";
        String nextColumn;

        if (fromPosition >= 0 && fromPosition < columnList.size()) {
            fromColumn = columnList.get(fromPosition).getType();
        }

        // nextPosition is not range-checked here, so callers must pass a valid index into
        // columnList.
        ColumnTag column = columnList.get(nextPosition);
        nextColumn = column.getType();

        // The next column's type is sent twice, and the remaining arguments are fixed "null"
        // strings plus "0".
        StatisticsReporter.reportEventWithExtras(getView().getActivity(),
                fromColumn, nextColumn, column.getType(), "null",
                "null", "null", "null", "null",
                "0", "null");
    }

    /**
     * describe 上报视频栏目点击
     * @method reportTabClick
     */
    public void reportTabClick(LinkedList<ColumnTag> columnList, int fromPosition, int nextPosition) {
        // Tapping the tab that is already selected reports nothing.
        if (nextPosition == fromPosition) {
            return;
        }

        // nextPosition is only compared with fromPosition below, so only its upper bound is
        // checked.
        if (ObjectUtils.isEmpty(columnList) || nextPosition >= columnList.size()
                || fromPosition < 0 || fromPosition >= columnList.size()) {
            return;
        }

        // fromPosition is range-checked above. The event carries the type of the column being left.
        ColumnTag Column = columnList.get(fromPosition);
        if (ObjectUtils.isEmpty(Column)) {
            return;
        }

        String eventID;
        // The event id encodes direction: moving from index 1 to 3 sends 40002, and from 3 to 1
        // sends 40001.
        if (nextPosition > fromPosition) {
            eventID = "40002";
        } else {
            eventID = "40001";
        }

        StatisticsReporter.reportEvent(
                getView().getActivity(),
                "video",
                eventID,
                Column.getType());
    }

    /**
     * @method resumeCurrentPage
     */
    public void resumeCurrentPage() {
        // Called from onPause and setVisibleToUser(false); the fragment may have no page yet
        // before columns load.
        BasePage basePage = getView().getCurrentPage();

        if (ObjectUtils.isEmpty(basePage)) {
            return;
        }

        basePage.onPageRelease();
    }

    /**
     * @method pauseCurrentPage
     */
    private void pauseCurrentPage() {
        // Called from onResume and setVisibleToUser(true) to prepare the visible page.
        BasePage basePage = getView().getCurrentPage();

        if (ObjectUtils.isEmpty(basePage)) {
            return;
        }

        basePage.onPrepareLoad();
    }

    /**
     * @param position 页面在列表中的位置
     * @method resumeCurrentPageAt
     */
    public void resumeCurrentPageAt(int position) {
        // Called by the fragment with the index of the page being left, before the index moves;
        // only the upper bound is checked.
        ArrayList<BasePage> views = getView().getViews();

        if (ObjectUtils.isEmpty(views) || position >= views.size()) {
            return;
        }

        BasePage basePage = views.get(position);

        if (basePage != null) {
            basePage.onPageRelease();
        }
    }

    public void refreshCurrentPage() {
        // The cast runs before the null check, and casting null does not throw, so an empty
        // fragment simply returns here.
        BaseRefreshLoadController page = (BaseRefreshLoadController) getView().getCurrentPage();
        if (page == null) {
            return;
        }
        page.scrollToTopAndRefresh();
    }

    public void scrollCurrentPageToTop() {
        // Uses the same cast assumption as refreshCurrentPage and delegates to the page's
        // scrollToTopWithoutRefresh.
        BaseRefreshLoadController page = (BaseRefreshLoadController) getView().getCurrentPage();
        if (page == null) {
            return;
        }
        page.scrollToTopWithoutRefresh();
    }

    /**
     * @method reportVideoExposure
     * @description 上报视频曝光
     */
    public void reportVideoExposure() {
        // The column argument is the selected column's type, or an empty string when no columns
        // are loaded.
        StatisticsReporter.reportEvent(getView().getActivity(), "video", "40005", getView().getCurrentColumn());
    }

    /**
     * @method reportRootClick
     * @description 上报点击
     */
    public void reportRootClick() {
        StatisticsReporter.reportEvent(getView().getActivity(), "video", "40003", getView().getCurrentColumn());
    }

    /**
     * @method reportRootLongClick
     * @description 上报长按
     */
    public void reportRootLongClick() {
        StatisticsReporter.reportEvent(getView().getActivity(), "video", "40004", getView().getCurrentColumn());
    }

    /**
     * 跳转处理
     */
    public void startActivityForType(ActivityType type, View tab, Object data) {
        // Replaced by the helper's result; an empty result stops here without starting anything.
        Intent intent = new Intent();
        switch (type) {
            // 跳转到详情页面
            case ACTIVITY_VIDEO_DETAILS:
                News mDetailNews  = (News) data;
                if (ObjectUtils.isEmpty(mDetailNews)) {
                    return;
                }
                // Passes the current column type and a false flag along with the tab view, which
                // the VIDEO_DETAILS callback sends as null.
                intent = detailIntentHelper.buildClickIntent(getView().getActivity(), intent, tab, mDetailNews, getView().getCurrentColumn(), false );
                if (ObjectUtils.isEmpty(intent)) {
                    return;
                }

                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The flag is set before super.onResume, and the page is prepared afterwards; onPause
        // mirrors this order with onPageRelease.
        isVisibleToUser = true;
        super.onResume();
        pauseCurrentPage();
    }

    @Override
    protected void onPause() {
        isVisibleToUser = false;
        super.onPause();
        resumeCurrentPage();
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in loadColumns under the same hashCode key.
        SdkInitListenerManager.getInstance().unregister(hashCode());
        isVisibleToUser = false;
        super.onDestroy();
    }

    /**
     * @method setVisibleToUser
     * @description 界面是否可见判断
     */
    public void setVisibleToUser(boolean visible) {
        // true prepares the current page and false releases it, the same as onResume and onPause
        // do.
        isVisibleToUser = visible;
        if (isVisibleToUser) {
            pauseCurrentPage();
        } else {
            resumeCurrentPage();
        }
    }

    public void setRefreshLoadEnable(boolean refreshEnable, boolean loadMoreEnable) {
        // Only the current page is updated; pages selected later are not changed here.
        BaseRefreshLoadController basePage = (BaseRefreshLoadController) getView().getCurrentPage();
        if (basePage == null) {
            return;
        }
        basePage.setRefreshLoadEnable(refreshEnable, loadMoreEnable);
    }


    //************************************************回调***********************************************

    @Override
    public void onResult(int action, VideoGenericEnum tag, Object data) {
        // A callback missing either its data or its tag is ignored.
        if (ObjectUtils.isEmpty(data) || ObjectUtils.isEmpty(tag)) {
            return;
        }

        switch (tag) {
            // 进入视频详情
            case VIDEO_DETAILS:
                // data must be a News here, or the cast throws.
                News news = (News) data;
                BaseRefreshLoadController currentPage = (BaseRefreshLoadController) getView().getCurrentPage();
                if (ObjectUtils.isEmpty(currentPage)) {
                    return;
                }
                // The item is marked read only on a VideoColumnPage; details open either way.
                if (currentPage instanceof VideoColumnPage) {
                    currentPage.markNewsRead(action, news, true);
                }
                startActivityForType(VideoNewsFragmentPresenter.ActivityType.ACTIVITY_VIDEO_DETAILS, null, news);
                break;
            // 更换全屏模式
            case ORIENTATION_CHANGED:
                // data must be a Boolean. true requests landscape and false requests portrait.
                boolean isFullScreen = (boolean) data;
                if (isFullScreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // 视频分享
            case VIDEO_SHARE:
                // data must be a News here; the share helper is built on the current activity.
                News share = (News) data;
                if (ObjectUtils.isEmpty(share)) {
                    return;
                }
                new DfttShareUtils(getActivity()).shareNews(share);
                break;
            // 视频提醒
            case VIDEO_TIPS:
                // A tips action re-runs scrollToTopAndRefresh on the current page, but only when it is a
                // VideoColumnPage.
                BaseRefreshLoadController tipsPage = (BaseRefreshLoadController) getView().getCurrentPage();

                if (ObjectUtils.isEmpty(tipsPage)) {
                    return;
                }
                if (tipsPage instanceof VideoColumnPage) {
                    tipsPage.scrollToTopAndRefresh();
                }
                break;
        }
    }


    @Override
    public void onRetry(RequestViewExpansionEnum from) {
        // Only COLUMN retries act; any other source is ignored.
        if (ObjectUtils.isEmpty(from)) {
            return;
        }
        switch (from) {
            case COLUMN:
                // A retry is ignored while SDK initialisation is still running.
                if (SdkInitListenerManager.getInstance().isInitializing()) {
                    return;
                }
                loadColumns();
                break;
            default:
                break;
        }
    }

    //********************************************加载数据*********************************************

    /**
     * @method loadColumns
     * @description 加载视频模块栏目列表
     */
    public void loadColumns() {
        // The progress page stays until handleColumns dismisses it or an error page replaces it.
        getView().showProgressPage();

        // The registration is keyed by the presenter's hashCode, the same key onDestroy
        // unregisters.
        SdkInitListenerManager.getInstance().register(hashCode(),
                new SdkInitListenerManager.InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Inside this anonymous callback, unqualified hashCode() resolves to the
                        // InitCallback object, not the presenter, so this key differs from the
                        // registration key above.
                        VideoListLoader.getInstance().fetchColumns(hashCode(), new SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>>() {

                            public void handleColumns(LinkedList<ColumnTag> columnList, ArrayList<DfttColumn> dfttColumnList, @Nullable Response rawResponse) {

                                getView().dismissHintPage();
                                LinkedList<ColumnTag> selectedColumnList = new LinkedList<>();
                                // Keeps only the selected tags from the fetched list, in the order
                                // the utility adds them.
                                ChannelTagUtils.collectSelectedTags(columnList, selectedColumnList);

                                // 异常处理
                                if (ObjectUtils.isEmpty(selectedColumnList)) {
                                    // Execution continues after the error page, so initCvp still
                                    // runs with the empty list; there it returns before setting
                                    // any pages.
                                    getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
                                }

                                getView().initCvp(selectedColumnList);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage, @Nullable Response rawResponse, @Nullable Exception exception) {
                                // 异常处理
                                getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
                            }

                            @Override
                            public void onSuccess(LinkedList<ColumnTag> columnList, ArrayList<DfttColumn> dfttColumnList, @Nullable Response rawResponse) {
                                handleColumns(columnList, dfttColumnList, rawResponse);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        // 异常处理
                        getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
                    }
                }
        );
    }

    public void notifyInitFinish() {
        // The fragment calls this after initCvp and after each page selection, so the listener
        // receives the new page's content view on every switch.
        BaseRefreshLoadController currentPage =
                (BaseRefreshLoadController) getView().getCurrentPage();

        if (viewInitFinishListener != null && currentPage != null) {
            viewInitFinishListener.onInitFinish(currentPage.getContentView());
        }
    }
}
