/*
 * Drives a news screen with one page per channel tag. It loads the channel list once SDK init
 * succeeds and builds each page from its tag's source. Event-bus events for channel edits, channel
 * selection, local-city changes and font size keep the pages in step. Lifecycle callbacks and
 * setVisibleState resume, release or stop only the current page. A news click either goes to a
 * host listener or becomes an Intent for a detail screen. The columnTags list is the shared
 * channel state: loadColumns fetches only while it is empty, initColumns and refreshColumns
 * replace it, and copyColumns hands its contents out.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.release.NewsSdkReleaser;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.enumparams.NewsLinkUIEnum;
import com.gx.dfttsdk.sdk.news.bean.enumparams.RequestViewExpansionEnum;
import com.gx.dfttsdk.sdk.news.business.channel.ui.ChannelManageActivity;
import com.gx.dfttsdk.sdk.news.business.city.ui.CityActivity;
import com.gx.dfttsdk.sdk.news.business.localcache.help.ColumnTagCache2;
import com.gx.dfttsdk.sdk.news.business.news.service.NewsDataService;
import com.gx.dfttsdk.sdk.news.business.news.ui.BackPressablePage;
import com.gx.dfttsdk.sdk.news.business.news.ui.ColumnPage;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsGalleryPage;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsListPage;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsSearchPage;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.common.base.BaseEventPresenter;
import com.gx.dfttsdk.sdk.news.common.base.BaseFragment;
import com.gx.dfttsdk.sdk.news.common.base.EventHolder;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.dispatch.SdkInitListenerManager;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.BaseRefreshLoadController;
import com.gx.dfttsdk.sdk.news.common.util.NewsImageHelper;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.widget.viewpage.BasePage;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.list.OnNewsItemClickListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewInitFinishListener;
import com.gx.dfttsdk.sdk.news.listener.list.OnViewLoadNetStatusListener;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetStatus;
import com.gx.dfttsdk.sdk.news.listener.list._enum.LoadNetType;
import com.gx.dfttsdk.sdk.news.serverbean.DfttColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.Response;

public class NewsFragmentPresenter extends BaseEventPresenter<NewsFragment> implements BaseFragment.OnRetryListener,OnViewLoadNetStatusListener{
    /**
     * Picks the screen onActivityAction opens; the three detail kinds share one branch that needs
     * a News target, the other two take an optional ColumnTag.
     */
    public enum ActivityType {
        ACTIVITY_CHANNEL_MANANGER,      //频道管理页面
        ACTIVITY_CITY_MANANGER,         //城市列表页面
        ACTIVITY_NEWS_DETAILS,          //新闻列表
        ACTIVITY_NEWS_GALLERY_DETAILS,  //图集
        ACTIVITY_NEWS_VIDEO_DETAILS;    //视频新闻
    }

    private NewsClickHandler intentHelper;              //新闻点击处理Handler
    private OnNewsItemClickListener newsItemClickListener;
    private OnViewInitFinishListener initFinishListener;
    private OnViewLoadNetStatusListener netStatusListener;
    /**
     * Set true on resume and false on pause and destroy, or directly by setVisibleState.
     */
    private boolean visible = false;
    /**
     * Hash codes, as strings, of pages already reported to initFinishListener, so notifyInitFinish
     * fires at most once for each page object.
     */
    private ArrayList<String> initedPageHashes = new ArrayList<String>();
    /**
     * Latest channel list, filled by initColumns or a CHANNEL_MODIFY event; its emptiness decides
     * whether loadColumns still fetches channels after SDK init.
     */
    private ArrayList<ColumnTag> columnTags = new ArrayList<ColumnTag>();               //频道列表

    @Override
    protected void onResume() {

        this.visible = true;
        // Resume can repeat, so registration is checked first; onEventMainThread receives events
        // only while registered.
        if (!eventBus.isRegistered(this)) eventBus.register(this);
        super.onResume();
        // The current page is told to prepare loading only after the base resume has run.
        resumeCurrentPage();
    }




    @Override
    protected void onPause() {
        this.visible = false;
        super.onPause();
        // Only the current page is released; other pages are left as they are.
        pauseCurrentPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the init callback that loadColumns registered under this presenter's hash code,
        // so an SDK init result arriving later is not delivered to it.
        SdkInitListenerManager.getInstance().removeListener(Integer.valueOf(hashCode()));
        this.visible = false;
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
        // Ends loading on the current page through onLoadComplete.
        stopCurrentPage();
    }



    @Override
    protected void onCreate(@NonNull NewsFragment fragment, Bundle savedInstanceState) {
        super.onCreate(fragment, savedInstanceState);
        // The click handler exists only from here on, so onActivityAction relies on onCreate
        // having run.
        intentHelper = new NewsClickHandler();
    }

    @Override
    public void onEventMainThread(EventHolder eventHolder){
        switch (eventHolder.event){
            case CHANNEL_MODIFY://修改频道列表
                Object columns = eventHolder.payload;
                if (ObjectUtils.isEmpty(columns)) return;
                // The payload is cast unchecked to LinkedList<ColumnTag>; refreshColumns then
                // rebuilds the pages in this list's order.
                LinkedList<ColumnTag> modifyedColumns = (LinkedList<ColumnTag>) columns;
                refreshColumns(modifyedColumns);
                Logger.print(modifyedColumns);
                break;
            case CHANNEL_MODIFY_SELECTED://频道选中后的切换
                Object columnCurrentPayload = eventHolder.payload;
                if (ObjectUtils.isEmpty(columnCurrentPayload)) return;
                // The payload is unboxed to an int; a negative value means no channel to scroll
                // to.
                int selecedColumnIndex = (int) columnCurrentPayload;
                if (selecedColumnIndex < 0) return;
                getView().scrollTo(selecedColumnIndex);
                break;
            case CHANNEL_MODIFY_LOCAL_CITY:             //本地频道定位
                Object indexObj = eventHolder.payload;
                Object cityObj = eventHolder.tag;
                if (ObjectUtils.isEmpty(indexObj) || ObjectUtils.isEmpty(cityObj)) return;
                int cityLocalIndex = (int) indexObj;
                if (cityLocalIndex < 0) return;
                ColumnTag city = (ColumnTag) cityObj;
                if (ObjectUtils.isEmpty(city)) return;
                getView().updateCurrentUpChannelList(cityLocalIndex, city);
                break;
            case CONFIG_FONT_SIZE_CHANGE://调整字体大小
                // Only NewsListPage entries are redrawn; other page types and empty slots are
                // skipped.
                ArrayList<BasePage> views = getView().getViews();
                for (BasePage page : views) {
                    if (ObjectUtils.isEmpty(page)) continue;
                    if (!(page instanceof NewsListPage)) continue;
                    NewsListPage listPage = (NewsListPage) page;
                    // A list page that is in the middle of a refresh is left out of this redraw
                    // pass so its running refresh is not disturbed.
                    if (listPage.getRefreshLayout().getState() == com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState.Refreshing) continue;
                    listPage.refreshSkin2();
                }
                break;
        }
    }

    /**
     * target must be a ColumnTag or null for the two manager screens and a News for the detail
     * kinds; targetView and keyword are used only for detail clicks, where they go to
     * buildClickIntent.
     */
    public void onActivityAction(ActivityType activityType,View targetView,Object target,String keyword){
        final Intent intent = new Intent();
        switch (activityType){
            case ACTIVITY_CHANNEL_MANANGER:
                ColumnTag target1 = null;
                // A null or empty target leaves the extra as null, so the channel screen opens
                // with no preselected channel.
                if (!ObjectUtils.isEmpty(target))
                    target1 = (ColumnTag) target;
                getView().getActivity().overridePendingTransition(R.anim.shdsn_dfttsdk_news_slide_in_right, R.anim.shdsn_dfttsdk_news_slide_out_left);
                intent.setClass(getView().getActivity(), ChannelManageActivity.class);
                intent.putExtra("SELECTED_COLUMNTAG",target1);
                startActivity(intent);
                break;
            case ACTIVITY_CITY_MANANGER:
                ColumnTag targetCity = null;
                if (!ObjectUtils.isEmpty(target))
                    targetCity = (ColumnTag) target;
                intent.setClass(getView().getActivity(), CityActivity.class);
                intent.putExtra("SELECTED_CITY",targetCity);
                startActivity(intent);
                break;
            case ACTIVITY_NEWS_DETAILS:case ACTIVITY_NEWS_GALLERY_DETAILS:case ACTIVITY_NEWS_VIDEO_DETAILS:
                News news = (News) target;
                if (ObjectUtils.isEmpty(news)) return;
                // A REFRESH_LIST item with display type 7 opens nothing: it scrolls the current
                // page to the top and refreshes it instead.
                if ((NewsLinkUIEnum.REFRESH_LIST == news.getNewsLinkUIEnum()) && (7 == news.getDisplayType())) {
                    BaseRefreshLoadController refresh = getView().getCurrentPage();
                    if (ObjectUtils.isEmpty(refresh)) return;
                    refresh.scrollToTopAndRefresh();
                    return;
                }
                // The Intent is built before the host listener is asked, so buildClickIntent runs
                // even when dispatchNewsClick takes the click and the Intent is then dropped.
                final Intent resultIntent = intentHelper.buildClickIntent(getContext(), intent, targetView, news, keyword,false);
                if (dispatchNewsClick(news)) return;
                if ( ObjectUtils.isEmpty(resultIntent)) return;
                startActivity(resultIntent);
                break;
        }
    }

    /**
     * Returns true when a host listener handled the click, which stops the built-in detail screen
     * from opening. That happens only when isShowAdTag is on and both the listener and the news
     * are present; ads pass their content to onAdsItemClick, and other news pass URL, title,
     * column type, column title and cover image to onNewsItemClick.
     */
    private boolean dispatchNewsClick(News news){
        if (!NewsMemoryConfig.getInstance().isShowAdTag()) return false;
        if (ObjectUtils.isEmpty(newsItemClickListener) || ObjectUtils.isEmpty(news)) return false;
        if (NewsLinkUIEnum.AD == news.getNewsLinkUIEnum()) {
            newsItemClickListener.onAdsItemClick(news.getContent());
        } else {
            String currentUrl = NewsUrlBuilder.buildNewsUrl(news,false);
            String newsTitle = news.getTitle();
            // Column type and title stay empty strings when the news has no column tag.
            String typeKey = "";
            String typeValue = "";
            SuperType columnTag = news.getColumnTag();
            if (!ObjectUtils.isEmpty(columnTag)) {
                typeKey = columnTag.getType();
                typeValue = columnTag.getTitle();
            }
            String coverImage = NewsImageHelper.getNewsImageUrl(news);
            newsItemClickListener.onNewsItemClick(currentUrl, newsTitle, typeKey, typeValue, coverImage);
        }
        return true;
    }

    /**
     * Scrolls the current page to the top without starting a refresh; does nothing when there is
     * no current page.
     */
    public void reloadPage(){
        BaseRefreshLoadController refresh = getView().getCurrentPage();
        if (refresh == null) return;
        refresh.scrollToTopWithoutRefresh();
    }

    public void refreshCurrentPage(){
        BaseRefreshLoadController refresh = getView().getCurrentPage();
        if (refresh == null) return;
        refresh.scrollToTopAndRefresh();
    }

    public void applySkin(){
        BasePage baseFragment = getView().getCurrentPage();
        if (baseFragment == null) return;
        baseFragment.onSkinChanged();
    }

    /**
     * Calls onPageRelease on the page at pageIndex; an index at or past the list size, or a null
     * page, does nothing, while pageIndex must not be negative because views.get would throw.
     */
    public void refreshPageAt(int pageIndex){
        ArrayList<BasePage> views = getView().getViews();
        if (ObjectUtils.isEmpty(views)) return;
        if (pageIndex >= views.size()) return;
        BasePage refreshController = views.get(pageIndex);
        if (refreshController == null) return;
        refreshController.onPageRelease();
    }

    /**
     *  设置用户是否可以看到当前频道，相关的操作也会停止
     */
    public void setPageCanLoad(boolean value){
        // Only the current page receives the flag.
        BaseRefreshLoadController refresh = getView().getCurrentPage();
        if (refresh == null) return;
        refresh.setUserVisible(value);
    }

    /**
     * Lets the host drive visibility apart from the lifecycle: true makes the current page prepare
     * loading, false releases it.
     */
    public void setVisibleState(boolean visibleState){
        this.visible = visibleState;
        if (this.visible){
            resumeCurrentPage();
        }else{
            pauseCurrentPage();
        }
    }

    /**
     * Forwards both switches to the current page only.
     */
    public void setRefreshLoadEnable(boolean refreshEnable,boolean loadMoreEnable){
        BaseRefreshLoadController refresh = getView().getCurrentPage();
        if (refresh == null) return;
        refresh.setRefreshLoadEnable(refreshEnable,loadMoreEnable);
    }

    public void reportColumnClick(ColumnTag columnTag){
        // A missing tag reports nothing; otherwise the column's type is sent as the event value.
        if (ObjectUtils.isEmpty(columnTag)) return;
        StatisticsReporter.reportEvent(getContext(),
                "news",
                "10004",
                columnTag.getType());
    }

    @Override
    public void onViewLoadNetStatus(LoadNetType type, LoadNetStatus status) {
        // The field is read into a local once, so the null check and the call use the same
        // listener even if it is replaced in between.
        OnViewLoadNetStatusListener netStatusListener = this.netStatusListener;
        if (netStatusListener == null) return;
        netStatusListener.onViewLoadNetStatus(type,status);
    }


    /**
     * 设置新闻列表点击事件
     */
    public void setNewsItemClickListener(OnNewsItemClickListener newsItemClickListener) {
        this.newsItemClickListener = newsItemClickListener;
    }


    /**
     * 设置界面初始化完成事件
     */
    public void setInitFinishListener(OnViewInitFinishListener initFinishListener) {
        this.initFinishListener = initFinishListener;
    }

    public void setNetStatusListener(OnViewLoadNetStatusListener netStatusListener) {
        this.netStatusListener = netStatusListener;
    }

    /**
     * 频道选中后的切换
     */
    public void onColumnSelected(LinkedList<ColumnTag> columnList, int previousIndex, int currentIndex){
        if (ObjectUtils.isEmpty(columnList)) return;
        String previousColumn = "null";
        if ((previousIndex >= 0) && (previousIndex < columnList.size())){
            previousColumn = columnList.get(previousIndex).getType();
        }
        ColumnTag currentColumn = columnList.get(currentIndex);
        NewsSdkReleaser.getInstance().onColumnSwitch(previousColumn, currentColumn.getType());
        StatisticsReporter.reportEventWithExtras(getContext(),
                previousColumn,
                currentColumn.getType(),
                currentColumn.getType(),
                "null",
                "null",
                "null",
                "null",
                "null",
                "0",
                "null");
    }

    /**
     * 按照key建立page索引映射
     */
    private Map<String, BasePage> indexPagesByKey(ArrayList<BasePage> currentPages){
        // LinkedHashMap keeps the pager order; if two pages share a key, the later one wins.
        Map<String, BasePage> existingColumns = new LinkedHashMap<>();
        for (int i = 0 ; i < currentPages.size(); i++) {
            BasePage currentFragment = currentPages.get(i);
            existingColumns.put(currentFragment.getPageKey(), currentFragment);
        }
        return existingColumns;
    }

    /**
     * Replaces the caller's list with the stored channels; when none are stored yet, the caller's
     * list is left untouched.
     */
    public void copyColumns(LinkedList<ColumnTag> originColumns){
        if (ObjectUtils.isEmpty(columnTags)) return;
        originColumns.clear();
        originColumns.addAll(columnTags);
    }

    /**
     * 重新请求最新的频道列表
     */
    public void loadColumns() {
        // Shows the progress page, then waits for SDK init through a callback keyed by this
        // presenter's hash code. On init success, channels are requested only if none are stored
        // yet; both failures show the COLUMN error page, whose retry comes back here through
        // onRetry.
        getView().showProgressPage();
        SdkInitListenerManager.getInstance().addListener(hashCode(), new SdkInitListenerManager.InitCallback() {
            @Override
            public void onSuccess() {
                if (!ObjectUtils.isEmpty(columnTags)) return;
                NewsDataService.getInstance().requestColumnsCached(hashCode(), new SimpleCallback<ArrayList<DfttColumn>, LinkedList<ColumnTag>>() {
                    @Override
                    public void onSuccess(LinkedList<ColumnTag> columnList, ArrayList<DfttColumn> dfttColumns, @Nullable Response response) {
                        NewsFragmentPresenter.this.getView().dismissHintPage();
                        // The callback's columnList is not used; initColumns reads the tags
                        // ColumnTagCache2 holds for the logged-in user.
                        initColumns(); //装配频道
                    }

                    @Override
                    public void onError(String errorNo, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                        NewsFragmentPresenter.this.getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
                    }
                });
            }

            @Override
            public void onError() {
                NewsFragmentPresenter.this.getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
            }
        });
    }

    /**
     * 按照参照对象将Tag列表转换成可用的Page索引
     */
    private void refreshColumns(LinkedList<ColumnTag> tagList){
        // Rebuilds the page list in the new tag order, reusing a page whose key matches the stamp
        // joined from the tag's title and type and creating the rest with createPage. Example:
        // pages for tags P and Q plus new tags [Q, R] give [existing Q page, new R page], and P's
        // page is dropped. With no pages yet, only columnTags is updated; if no page results, the
        // pager is left unchanged.
        if (ObjectUtils.isEmpty(tagList)) return;
        this.columnTags.clear();
        this.columnTags.addAll(tagList);
        ArrayList<BasePage> views = getView().getViews();
        if (ObjectUtils.isEmpty(views)) return ;
        ArrayList<BasePage> newViews = new ArrayList<>();
        Map<String, BasePage> existingColumns = indexPagesByKey(views);
        for (int i = 0; i < tagList.size(); i++) {
            ColumnTag column = tagList.get(i);
            if (ObjectUtils.isEmpty(column)) continue;
            String newStamp = NewsUtils.joinWithUnderscore(new String[]{column.getTitle(),column.getType()});
            if (StringUtils2.isEmpty((CharSequence) newStamp)) continue;
            BasePage targetFragment = null;
            if (existingColumns.containsKey(newStamp)) {
                targetFragment = existingColumns.get(newStamp);
            } else {
                targetFragment = createPage(column);
            }
            if (ObjectUtils.isEmpty(targetFragment)) continue;
            newViews.add(targetFragment);
        }
        if (ObjectUtils.isEmpty(newViews)) return ;
        // The list from getViews is refilled in place, then updateCvp redraws the pager from it.
        views.clear();
        views.addAll(newViews);
        getView().updateCvp();
    }

    /**
     * 频道列表初始化
     */
    private boolean isPagerReady() {
        // True once the fragment already holds pages.
        return !ObjectUtils.isEmpty(getView().getViews());
    }

    private void initColumns() {
        LinkedList<ColumnTag> newsTypes = ColumnTagCache2.getInstance().loadTagsForLoginUser();
        // The error page is shown and nothing more is applied.
        if (ObjectUtils.isEmpty(newsTypes)) {
            getView().showErrorPage(RequestViewExpansionEnum.COLUMN);
            return;
        }
        this.columnTags.clear();
        this.columnTags.addAll(newsTypes);
        // When pages already exist, only columnTags changes; initCvp builds the pager only on the
        // first successful load.
        if (isPagerReady()) return;
        getView().initCvp(newsTypes);
    }

    /**
     * 根据新闻类型实例化View
     */

    public BasePage createPage(ColumnTag columnTag) {
        NewsFragment fragment = getView();
        if (ObjectUtils.isEmpty(fragment)) return null;
        FragmentActivity activity = fragment.getActivity();
        ArrayList<BasePage> pageList = fragment.getViews();
        BasePage page = null;
        if (ObjectUtils.isEmpty(columnTag)
                || StringUtils2.isEmpty((CharSequence) (columnTag.getTitle()))
                || StringUtils2.isEmpty((CharSequence) (columnTag.getSource()))) return null;
        // The String switch matches exact case: "middle" would fall through and yield null.
        switch (columnTag.getSource()) {
            case "MIDDLE":
                if (!StringUtils2.isEmpty((CharSequence) columnTag.getType()))
                    page = new NewsListPage(activity,getView(),columnTag);
                break;

            case "CITY":
                if (!StringUtils2.isEmpty((CharSequence) columnTag.getType()))
                    page = new ColumnPage(activity,getView(),columnTag);
                break;
            case "GALLERY":
                page = new NewsGalleryPage(activity,getView(),columnTag);
                break;
            case "VIDEO":
                page= new BackPressablePage(activity,getView(),columnTag);
                break;
            case "SEARCH_KEY":
                page = new NewsSearchPage(activity, getView(), columnTag);

                break;
        }
        return page;
    }

    public void stopCurrentPage(){
        BasePage baseFragment = getView().getCurrentPage();
        if (ObjectUtils.isEmpty(baseFragment)) return;
        baseFragment.onLoadComplete();
    }

    /**
     * Calls onLoadComplete on every page in list order; a null or empty list does nothing.
     */
    public void stopPages(ArrayList<BasePage> pages){
        if (ObjectUtils.isEmpty(pages)) return;
        for (int i = 0; i < pages.size(); i++) {
            BasePage currentFragment = pages.get(i);
            currentFragment.onLoadComplete();
        }
    }

    public void pauseCurrentPage(){
        BasePage baseFragment = getView().getCurrentPage();
        if (ObjectUtils.isEmpty(baseFragment)) return;
        // Only the current page is released, the same step onPause and setVisibleState(false)
        // take.
        baseFragment.onPageRelease();
    }

    private void resumeCurrentPage(){
        BasePage currentFragment = getView().getCurrentPage();
        if (ObjectUtils.isEmpty(currentFragment)) return;
        currentFragment.onPrepareLoad();
    }

    /**
     * Hands the current page's content view to initFinishListener once per page object. With no
     * current page or no listener nothing is recorded, so a later call can still report that page.
     */
    public void notifyInitFinish(){
        BaseRefreshLoadController currentFragment = getView().getCurrentPage();
        if (ObjectUtils.isEmpty(currentFragment)) return;
        if (initFinishListener == null) return;
        int currentFragmentHash = currentFragment.hashCode();
        if (initedPageHashes.contains("" + currentFragmentHash)) return;
        initedPageHashes.add("" + currentFragmentHash);
        initFinishListener.onInitFinish(currentFragment.getContentView());
    }

    @Override
    public void onRetry(RequestViewExpansionEnum errorType) {
        if (errorType == null) return;
        switch (errorType) {
            case COLUMN:
                if (SdkInitListenerManager.getInstance().isInitializing()) return;
                loadColumns();
                //请求列表
                break;
        }
    }
}
