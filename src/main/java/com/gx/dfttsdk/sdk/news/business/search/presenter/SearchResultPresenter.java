/*
 * Runs the search result screen: pull-to-refresh and load-more both go through requestData, which
 * waits for SDK init and then lets searchNews call SearchApi and merge each page into the view's
 * news list through a NetPageIndex. Every search posts its keyword on the event bus so the search
 * page can add it to history. Item clicks either open news details through NewsClickHandler or
 * toggle the subscription of the item's column in ColumnTagCache2, followed by channel-change
 * events. onCreate must run first, because it creates the click handler and the Handler used for
 * delayed posts.
 */
package com.gx.dfttsdk.sdk.news.business.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.EventEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.business.news.presenter.NewsClickHandler;
import com.gx.dfttsdk.sdk.news.business.search.request.SearchApi;
import com.gx.dfttsdk.sdk.news.business.search.ui.SearchResultActivity;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.callback.TypedCallback;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.common.newdisplay.news.NewsItemDisplay;
import com.gx.dfttsdk.sdk.news.common.util.PreferenceCache;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttSearchResult;

import java.util.LinkedList;

import okhttp3.Response;

public class SearchResultPresenter extends BaseEventPresenter<SearchResultActivity>
        implements BeamActivityPresenter.OnRequestListener,
        TypedCallback<NewsItemDisplay.NewsItemDisplayEnum>,
        OnRefreshLoadMoreListener {

    /**
     * Paging state for the result list: reset on a refresh, and addItems merges each response page
     * into the view's list.
     */
    private NetPageIndex pageIndex = new NetPageIndex<News>();

    /**
     * Title bar height read in onCreate; passed to the empty-result hint.
     */
    private float titleHeight = 0;
    /**
     * Index returned by the tag cache for the last toggle, or -1 on failure; the delayed runnable
     * reads this field when it runs, not when it is posted.
     */
    private int channelIndex = -1;
    private Handler handler;
    private NewsClickHandler newsPresenter;
    public static final String EMPTY_STRING = "";

    private void toggleChannel(ColumnTag columnTag) {
        // Flips the subscription flag first, then asks the cache to add or remove the tag; a
        // returned index of -1 means the cache refused and the flag is flipped back.
        channelIndex = -1;
        if (ObjectUtils.isEmpty(columnTag)) return;
        //修改栏目订阅状态
        columnTag.setSubscription(!columnTag.isSubscription());
        //订阅或取消订阅栏目
        channelIndex = columnTag.isSubscription() ? ColumnTagCache2.getInstance().addTag(columnTag) : ColumnTagCache2.getInstance().removeTag(columnTag);
        PreferenceCache.markChannelUpdated();
        //修改失败
        if (channelIndex == -1) {
            Logger.info("operateIndex>>" + channelIndex);
            columnTag.setSubscription(!columnTag.isSubscription());
            return;
        }
        //修改成功 发送栏目变更通知
        getView().notifyNewsListChanged();
        // Posts CHANNEL_MODIFY with the full current tag list now, then CHANNEL_MODIFY_SELECTED
        // with the index 300 ms later; both posts reuse the same config object, so the second
        // overwrites its event and payload.
        java.util.List<ColumnTag> list = ColumnTagCache2.getInstance().loadCurrentTags();
        Logger.info(list);
        config.event = EventEnum.CHANNEL_MODIFY;
        config.payload = list;
        eventBus.post(config);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                config.event = EventEnum.CHANNEL_MODIFY_SELECTED;
                config.payload = channelIndex;
                eventBus.post(config);
            }
        }, 300);
        Logger.info("operateIndex>>" + channelIndex);
    }

    private void finishRefresh() {
        // Ends both the refresh and load-more indicators, whichever one was running, so a single
        // call fits both paths.
        SmartRefreshLayout refreshLayout = getView().getRefreshLayout();
        if (ObjectUtils.isEmpty(refreshLayout)) return;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the init listener registered by requestData under the same hashCode key.
        SdkInitListenerManager.getInstance().removeListener(hashCode());
    }

    @Override
    public void onResult(int position, NewsItemDisplay.NewsItemDisplayEnum itemType, Object item) {
        // List adapters report clicks through TypedCallback; they are routed to the same handler
        // as onItemClick.
        onItemClick(position, itemType, item);
    }

    @Override
    public void onItemClick(int position, NewsItemDisplay.NewsItemDisplayEnum itemType, Object item) {
        if (ObjectUtils.isEmpty(itemType)) return;
        switch (itemType) {
            // Detail clicks go through startActivity; subscribe clicks toggle the column tag of
            // the clicked news item.
            case NID_ACTIVITY_NEWS_DETAILS:
                if (ObjectUtils.isEmpty(item)) {
                    return;
                }
                News news = item instanceof News ? (News) item : null;
                if (8 == news.getDisplayType()) {
                    return;
                }
                startActivity(ActivityType.ACTIVITY_NEWS_DETAILS, news);
                break;
            case NID_SEARCH_RESULT_KEYWORD_SUBSCRIBE:
                if (ObjectUtils.isEmpty(item)) {
                    return;
                }
                ColumnTag columnTag = (item instanceof News ? (News) item : null).getColumnTag();
                toggleChannel(columnTag);
                break;
        }
    }

    public void onRequestViewExpansion(RequestViewExpansionEnum viewExpansionEnum) {
        if (ObjectUtils.isEmpty(viewExpansionEnum)) return;
        Logger.debug(viewExpansionEnum);
        SmartRefreshLayout refreshLayout;
        // SEARCH_RESULT is the hint shown for an empty result; tapping it starts an automatic
        // refresh on the refresh layout.
        switch (viewExpansionEnum) {
            case SEARCH_RESULT:
                refreshLayout = getView().getRefreshLayout();
                if (!ObjectUtils.isEmpty(refreshLayout)) {
                    refreshLayout.autoRefresh(); //调用自动刷新
                }
                break;
        }
    }

    public enum ActivityType {
        ACTIVITY_NEWS_DETAILS,
    }

    public void startActivity(ActivityType type, Object argv) {
        Intent intent = new Intent();
        switch (type) {
            case ACTIVITY_NEWS_DETAILS:
                News news = (News) argv;
                if (ObjectUtils.isEmpty(news)) {
                    return;
                }
                Logger.debug(news);
                // NewsClickHandler builds the detail intent for this news item; an empty result
                // means there is nothing to launch.
                Intent intent1 = newsPresenter.buildClickIntent((Context) getView(), intent, null, news, "", false);
                if (ObjectUtils.isEmpty(intent1)) {
                    return;
                }
                launchActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(@NonNull SearchResultActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        newsPresenter = new NewsClickHandler();
        handler = NewsMemoryConfig.getInstance().getMainHandler();
        // Stored once here, because searchNews needs it each time it shows the empty hint.
        titleHeight = getView().getResources().getDimension(R.dimen.shdsn_activity_title_height);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh passes refresh=false, so the list is not cleared and the stored paging
        // keys are still sent; only refreshMode=true marks it.
        requestData(false, true, getView().getSearchKeyword());
    }

    public void requestData(final boolean refresh, final boolean refreshMode, final String keyword) {
        // The search runs only from onInitSuccess; on init failure nothing runs and the refresh
        // indicator is not finished.
        SdkInitListenerManager.getInstance().addListener(hashCode(), new SdkInitListenerManager.InitListener() {

            @Override
            public void onInitSuccess() {
                searchNews(refresh, refreshMode, keyword);
            }

            @Override
            public void onInitFailure() {
            }

        });
    }

    /**
     * Checks the tag against the currently subscribed tags loaded from ColumnTagCache2.
     */
    public boolean isSubscribed(ColumnTag tag) {
        java.util.List<ColumnTag> list = ColumnTagCache2.getInstance().loadCurrentTags();
        return ColumnTagCache2.getInstance().containsTag(list, tag);
    }

    @Override
    public void onRequestEvent(Object object) {
        // The event object is cast to RequestViewExpansionEnum; any other type throws
        // ClassCastException.
        onRequestViewExpansion((RequestViewExpansionEnum) object);
    }


    @Override
    public void onLoadMore(RefreshLayout divider) {
        // Load-more sends refresh=false and refreshMode=false, continuing from the paging keys of
        // the last response.
        requestData(false, false, getView().getSearchKeyword());
    }

    public void searchNews(final boolean refresh, final boolean refreshMode, final String keyword) {
        // An empty keyword returns before any request.
        if (StringUtils2.isEmpty(keyword)) {
            return;
        }
        // Only refresh=true resets the page index and clears the shown list before the request.
        if (refresh) {
            pageIndex.reset();
            getView().clearNewsList();
        }
        // Tells the search page which keyword was searched, so it lands at the head of its
        // history.
        config.payload = keyword;
        config.event = EventEnum.ACTIVITY_SEARCH_RESULT_KEYWORD;
        eventBus.post(config);
        pageIndex.setRefreshMode(refreshMode);

        // The empty type string and null cache mean no maintype filter and no raw-JSON caching.
        SearchApi.getInstance().requestSearch(hashCode(), refresh, keyword, EMPTY_STRING, null, new SimpleCallback() {

            public void onSearchResult(LinkedList<News> adapter, DfttSearchResult data, @Nullable Response response) {
                getView().getStateHelper().hideDataHint();
                pageIndex.addItems(getView().getNewsList(), adapter);
                pageIndex.setFirstRefresh(false);
                // A refresh cleared the list, so it must be redrawn even when the new page is
                // empty; otherwise only a non-empty page triggers a redraw.
                if (!ObjectUtils.isEmpty(adapter) || refresh) {
                    getView().notifyNewsListChanged(); //更新资讯列表
                }
                //空数据
                if (ObjectUtils.isEmpty(getView().getNewsList())) {
                    getView().getStateHelper().showDataHint(RequestViewExpansionEnum.SEARCH_RESULT, titleHeight);
                }
                finishRefresh();
            }

            @Override
            public void onError(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                // On error the items already shown are kept; the hint appears only if none were
                // shown.
                pageIndex.setFirstRefresh(false);
                //空数据
                if (ObjectUtils.isEmpty(getView().getNewsList())) {
                    getView().getStateHelper().showDataHint(RequestViewExpansionEnum.SEARCH_RESULT, titleHeight);
                }
                finishRefresh();
            }

            @Override
            public void onSuccess(Object o, Object o1, @Nullable Response response) {
                // SearchApi passes the converted news list first and the raw result second.
                onSearchResult((LinkedList<News>) o, (DfttSearchResult) o1, response);
            }

        });
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        // Returns the opposite of the base class's lazy-load setting.
        return !super.isLazyLoadEnabled();
    }

    public void showErrorPage() {
        getView().finishSafely(true);
    }

}
