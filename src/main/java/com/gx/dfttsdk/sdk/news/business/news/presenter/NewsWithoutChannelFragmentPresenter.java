/*
 * Presents a single news list with no channel bar on top of RefreshListFragment2. loadData
 * requests news for the current column type through NewsDataService and passes results to the base
 * class's success and failure handlers. The column type doubles as a search keyword: setKeyword
 * rewrites the current column, clears the list and calls the base class's onHiddenChanged2(true).
 * Base loading states are mapped onto the fragment's progress, error and hint pages, and item
 * clicks open detail screens through NewsClickHandler. The event bus is registered on resume and
 * unregistered on destroy.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.business.news.service.NewsDataService;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsWithoutChannelFragment;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.RefreshListFragment2;
import com.gx.dfttsdk.sdk.news.serverbean.DfttNewsInfo;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Response;

public class NewsWithoutChannelFragmentPresenter extends RefreshListFragment2<NewsWithoutChannelFragment> implements  BaseFragment.OnRetryListener {
    /**
     * Only one action exists: opening the detail screen for a clicked news item.
     */
    public enum ActivityType {
        ACTIVITY_NEWS_DETAILS,          // -- 新闻列表
    }

    private NewsClickHandler intentHelper;                      //新闻点击处理Handler
    /**
     * Set on resume, pause and destroy or by setVisible.
     */
    private boolean visible = false;

    @Override
    protected void onResume() {

        this.visible = true;
        // Resume can repeat, so registration is checked first; font-size events arrive only while
        // registered.
        if (!eventBus.isRegistered(this)) eventBus.register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.visible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.visible = false;
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
    }

    @Override
    public void onShowLoading() {
        super.onShowLoading();
        // The progress page is shown only when it is not already up, so repeated loading callbacks
        // do not show it again.
        if (getView().isProgressPageShow()) return;
        getView().showProgressPage();
    }

    @Override
    public void onHideLoading() {
        super.onHideLoading();
        // Hiding the loader shows the LIST error page, whose retry goes to onRetry's LIST branch.
        getView().showErrorPage(RequestViewExpansionEnum.LIST);
    }

    @Override
    public void onShowEmpty() {
        super.onShowEmpty();
        // An empty result hides any hint page.
        getView().dismissHintPage();
    }

    @Override
    protected NewsListHelper getNewsListHelper() {
        return NewsDataService.getInstance();
    }

    @Override
    protected String getPageType() {
        return "NO_CHANNEL";
    }

    @Override
    protected boolean isCacheEnabled() {
        // This list turns caching off, unlike pages that use the base default.
        return false;
    }

    @Override
    protected void onCreate(@NonNull NewsWithoutChannelFragment fragment, Bundle savedInstanceState) {
        super.onCreate(fragment, savedInstanceState);
        // The click handler exists only from here on, so onActivityAction relies on onCreate
        // having run.
        intentHelper = new NewsClickHandler();
    }

    /**
     * 设置关键字
     */
    public synchronized void setKeyword(String searchKey){
        if (StringUtils2.isEmpty((CharSequence) searchKey)) return ;
        if (ObjectUtils.isEmpty(currentColumn)) return;
        if (StringUtils2.isEqual((CharSequence) searchKey, (CharSequence) currentColumn.getType())) return;
        currentColumn.setType(searchKey);
        currentColumn.setTitle(searchKey);
        clearNews();
        super.onHiddenChanged2(true);
    }


    @Override
    public void onEventMainThread(EventHolder eventHolder) {
        switch (eventHolder.event) {
            case CONFIG_FONT_SIZE_CHANGE://调整字体大小
                // A font change redraws the whole list; other events are ignored.
                getView().notifyDataSetChanged();
                break;
        }
    }

    @Override
    public synchronized String getColumnName(){
        if (ObjectUtils.isEmpty(currentColumn)) return "";
        return currentColumn.getType();
    }

    @Override
    public void loadData(final boolean refresh){
       // Uses the base class's getColumnName rather than this class's override; an empty name
       // sends no request.
       String columnName = super.getColumnName();
       if (StringUtils2.isEmpty((CharSequence) columnName)) return;
       // The request is tagged with this presenter's hash code and uses the page and index held by
       // the base class's pageIndex.
       NewsDataService.getInstance().requestNewsList(
               Integer.valueOf(hashCode()),
               null,
               columnName,
               pageIndex.getPage(),
               pageIndex.getIndex(),
               new SimpleCallback<ArrayList<DfttNewsInfo>, LinkedList<News>>() {
                  @Override
                   public void onSuccess(LinkedList<News> newses, ArrayList<DfttNewsInfo> dfttNewsInfos, @Nullable Response response) {
                      onListRequestSucceeded(refresh,newses,dfttNewsInfos);
                  }

                   @Override
                   public void onError(String errorNo, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                       onListRequestFailed(refresh,errorNo,errorMsg);
                   }
               }
       );
    }

    public void reportNewsTypeClick(String title) {
        String columnType = getView().getNewsType();
        // An empty title falls back to the fragment's news type, so both report fields carry that
        // type.
        if (StringUtils2.isEmpty((CharSequence)title)) {
            title = columnType;
        }
        StatisticsReporter.reportEventWithExtras(getContext(),
                title,
                columnType,
                columnType,
                "null",
                "null",
                "null",
                "null",
                "null",
                "0",
                "null");
    }

    public void reportColumnClick(ColumnTag columnTag){
        // A missing tag reports nothing; otherwise the column's type is the event value.
        if (ObjectUtils.isEmpty(columnTag)) return;
        StatisticsReporter.reportEvent(getContext(),
                "news",
                "10004",
                columnTag.getType());
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }
    /**
     * Passes the fragment's news type and adsLocationPoint to buildClickIntent; when it yields no
     * Intent, nothing opens.
     */
    public void onActivityAction(ActivityType activityType, View targetView, Object targetObj) {
        Intent intent = new Intent();

            switch (activityType) {
                case ACTIVITY_NEWS_DETAILS:
                    News news = (News) targetObj;
                    if (ObjectUtils.isEmpty(news)) return;
                    // A REFRESH_LIST item with display type 7 asks for a refresh instead of
                    // opening a detail screen.
                    if ((NewsLinkUIEnum.REFRESH_LIST == news.getNewsLinkUIEnum()) && (7 == news.getDisplayType())) {
                        requestRefreshIfEnabled();
                        return;
                    }
                    Intent resultIntent = intentHelper.buildClickIntent(getContext(),
                            intent,
                            targetView,
                            news,
                            getView().getNewsType(),
                            adsLocationPoint,
                            false);
                    if (ObjectUtils.isEmpty(resultIntent)) return;
                    startActivity(resultIntent);
                    break;
            }
        }

    @Override
    public void onRetry(RequestViewExpansionEnum errorType) {
        if (errorType == null) return;
        switch (errorType) {
            case LIST:
                // Retrying a failed list asks for a refresh.
                requestRefreshIfEnabled();
                break;
        }
    }

    public synchronized void clearNews() {
        // The adapter is notified after the clear so the list stops showing the removed rows.
        if (newsList != null) newsList.clear();
        if (!ObjectUtils.isEmpty(adapter)) adapter.notifyDataSetChanged();
    }
}
