/*
 * Base for a list page that lives inside a RefreshListFragment and shows loading, empty and error
 * hints through a LoadHintHelp. The constructor inflates the layout, finds views, sets up the hint
 * and then calls setupPage, so all these hooks run before a subclass's constructor body.
 * Pull-to-refresh and load-more callbacks request data, and resume and pause refill the news list
 * from cache, but only while the activity is present and the page is not detached. A detached flag
 * gates this: onLoadComplete sets it and onPrepareLoad clears it. Many list hooks return null
 * here, so subclasses override them to supply data.
 */
package com.gx.dfttsdk.sdk.news.common.widget.viewpage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.ColumnTag;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsReadCacheApi;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.base.widget.loadhint.callback.Callback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListRefreshView;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore;
import com.gx.dfttsdk.sdk.news.common.refresh_load.controller.RefreshListFragment;
import com.gx.dfttsdk.sdk.news.common.skin.SkinChangeListener;
import com.gx.dfttsdk.sdk.news.common.widget.LoadHintHelp;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.c.e;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePage extends RefreshListFragment implements
        SkinChangeListener, e {
    protected LayoutInflater inflater;
    /**
     * 根布局
     */
    protected View rootView;
    private String tag;

    protected Handler mainHandler;

    protected Activity activity;

    /**
     * Created in initLoadHint during construction; the hint methods below return quietly for calls
     * made before that point.
     */
    private LoadHintHelp loadHintHelper;

    public BasePage(Activity activity) {
        detached = false;

        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The abstract hook getLayoutId supplies the layout id, and it runs during
        // construction.
        rootView = inflater.inflate(getLayoutId(), null);
        mainHandler = new Handler(Looper.getMainLooper());


        // findViews runs before initLoadHint, so an overridden getEmptyView can return a view
        // found here as the hint target.
        findViews();
        initLoadHint();//初始化加载提示视图

        initPage();

    }

    /**
     * 初始化加载提示视图
     */
    private void initLoadHint() {

        if (loadHintHelper == null) {
            loadHintHelper = new LoadHintHelp(activity);
            loadHintHelper.setEnabled(true);
        }

        // getEmptyView returns null by default, so subclasses override it to give the hint a
        // target view.
        loadHintHelper.setTargetView(getEmptyView());
        loadHintHelper.setOnReloadListener(new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                onReloadData();
            }
        });
    }

    /**
     * 重新加载数据
     */
    protected void onReloadData() {
    }

    /**
     * 列表为空时从缓存加载新闻列表
     */
    private void loadPageData() {
        // Cache loading needs an existing list that is empty, plus a data source, list cache and
        // column tag. Loaded items are filtered before they are appended.
        if (getNewsList() == null) {
            return;
        }
        NewsListHelper source = getDataSource();

        if ((ObjectUtils.isEmpty(getNewsList()) && !ObjectUtils.isEmpty(source)) &&
                (!ObjectUtils.isEmpty(getListCache())
                        && !ObjectUtils.isEmpty(getColumnTag())) ) {

            List<News> newsArrayList = null;
            ColumnTag columnTag = getColumnTag();
            if (!ObjectUtils.isEmpty(columnTag)) {
                newsArrayList = source.loadNewsList(
                        columnTag,
                        columnTag.getType(), getListCache());
            }
            if (!ObjectUtils.isEmpty(newsArrayList)) {
                filterNewsList(newsArrayList);
                getNewsList().addAll(newsArrayList);
            }
        }
    }

    /**
     * Null by default; subclasses supply the NewsListHelper through which loadPageData reads
     * cached news.
     */
    protected NewsListHelper getDataSource() {
        return null;
    }

    /**
     * 页面是否已不可用
     *
     * @return
     */
    private boolean isInvalid() {
        // True when there is no activity or onLoadComplete has marked the page detached; refresh,
        // load-more, resume and pause callbacks then return without work.
        return ObjectUtils.isEmpty((Object) activity) || detached;
    }

    /**
     * Set in onLoadComplete and cleared in onPrepareLoad and the constructor.
     */
    private boolean detached = false;

    /**
     * 默认图片显示
     */
    protected DisplayImageOptions defaultImageOptions;
    /**
     * 备用图片显示
     */
    protected DisplayImageOptions secondaryImageOptions;

    /**
     * @param defaultImageId 加载中及地址为空时的图片
     * @param mipmapImageId  加载失败时的图片
     */
    public void setDefaultImageRes(int defaultImageId, int mipmapImageId) {
        defaultImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageId)
                .showImageForEmptyUri(defaultImageId)
                .showImageOnFail(mipmapImageId).build();
    }

    /**
     * Uses the same id mapping as setDefaultImageRes, but stores the result separately as the
     * secondary options.
     */
    public void setSecondaryImageRes(int defaultImageId, int mipmapImageId) {
        secondaryImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageId)
                .showImageForEmptyUri(defaultImageId)
                .showImageOnFail(mipmapImageId).build();
    }

    protected final <E extends View> E findView(@NonNull View view, @IdRes int viewId) {
        // Unchecked cast: a wrong E type only fails with ClassCastException where the result is
        // assigned.
        return (E) view.findViewById(viewId);
    }

    private void initPage() {
        setupPage();
    }

    protected abstract void setupPage();

    /**
     * 页面布局id
     */
    protected abstract int getLayoutId();

    public abstract String getPageTitle();

    protected abstract void findViews();

    protected abstract void setupList();

    public abstract void loadData();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onShowEmpty() {
        // An empty result shows the empty hint through onPauseLoad.
        onPauseLoad();
    }

    @Override
    public void onShowError() {
        showErrorHint();
    }

    @Override
    public void onLoadSuccess() {
        hideLoadingHint();
    }

    /**
     * Refresh callback: when refresh is enabled, a non-empty list is first jumped back to item 0
     * through the top monitor, then fresh data is requested with requestData(true).
     */
    @Override
    public void a(h itemView) {
        if (isInvalid()) {
            return;
        }

        if (isRefreshEnabled()) {
            if (!ObjectUtils.isEmpty(getNewsList())) {
                if (!ObjectUtils.isEmpty(getTopMonitor())) {
                    getTopMonitor().setSelection(0);
                }
            }
            requestData(true);
        }
    }

    @Override
    public void resetState() {

    }

    /**
     * Load-more callback: when load more is enabled, the next page is requested with
     * requestData(false).
     */
    @Override
    public void b(h refreshview) {
        if (isInvalid()) {
            return;
        }
        if (isLoadMoreEnabled()) {
            requestData(false);
        }
    }

    protected View getEmptyView() {
        return null;
    }

    @Override
    public ListRefreshView getListAdapter() {
        return null;
    }

    @Override
    public TouchRefreshLoadMore getTouchListener() {
        return null;
    }

    @Override
    public View getRefreshLayoutView() {
        return null;
    }

    @Override
    public void onSkinChanged() {
    }

    protected boolean isSkinChangeEnabled(int id) {
        return false;
    }

    @Override
    public void onPrepareLoad() {
        // Clears detached before the super call so the page accepts callbacks again, then
        // reapplies the skin if this instance's hash code enables it.
        detached = false;
        super.onPrepareLoad();

        if (isSkinChangeEnabled(hashCode())) {
            onSkinChanged();
        }
    }

    @Override
    public ListTopMonitor getTopMonitor() {
        return null;
    }

    @Override
    public NetPageIndex getPageIndex() {
        return null;
    }

    /**
     * 设置Page提示语
     */
    protected void showLoadingHint() {
        // postScrollToTop(true) only shows the hint helper's loading hint.
        postScrollToTop(true);
    }

    @Override
    public void onShowLoading() {
        showLoadingHint();
    }

    protected void hideLoadingHint() {
        if (loadHintHelper == null) {
            return;
        }
        loadHintHelper.hideHint();

    }

    protected void showErrorHint() {
        if (loadHintHelper == null) {
            return;
        }
        loadHintHelper.showError();
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public int mergeNews(
            CopyOnWriteArrayList<News> items, int size, boolean shouldRefresh) {
        // The default merge does nothing and reports 0; resume and pause call it after refilling
        // the list from cache.
        return 0;
    }

    public void onPauseLoad() {
        if (loadHintHelper == null) {
            return;
        }
        loadHintHelper.showEmpty();
    }

    @Override
    public void onResume2() {
        // Order matters: it returns if the page is invalid or lacks a page index or list, then
        // refreshes the adapter. It skips reloading while a notify is pending or a request is
        // running.
        if (isInvalid()) {
            return;
        }
        if (ObjectUtils.isEmpty(getPageIndex()) || getNewsList() == null) {
            return;
        }
        notifyDataChanged();
        if (getPageIndex().isNotifyPending()) {
            return;
        }
        if (!isRequestIdle()) {
            return;
        }

        // Replaces the list with cached items; if the cache gives nothing, a refresh is requested
        // instead.
        getNewsList().clear();
        loadPageData();

        if (!ObjectUtils.isEmpty(getNewsList())) {
            mergeNews(getNewsList(), getNewsList().size(), true);
            notifyDataChanged();
        } else {
            notifyRefreshRequested();
        }
    }

    /**
     * 显示或隐藏加载提示
     *
     * @param show
     */
    protected void postScrollToTop(boolean show) {
        if (loadHintHelper == null) {
            return;
        }
        if (show) {
            loadHintHelper.showLoading();
        } else {
            hideLoadingHint();
        }
    }

    public void onPageRelease() {
        onLoadCancelled();
    }

    public void onDataLoaded() {

    }

    public List getItems() {
        return null;
    }

    @Override
    public CopyOnWriteArrayList<News> getNewsList() {
        return null;
    }

    @Override
    public String getPageType() {
        // Fixed page type; subclasses override this to report another.
        return "FULL_CHANNEL";
    }

    @Override
    public void onPause() {
        // Same cache reload as onResume2 but without the pending-notify check, and once past the
        // early returns it always ends with requestRefresh.
        if (isInvalid()) {
            return;
        }
        if (getNewsList() == null) {
            return;
        }
        if (!isRequestIdle()) {
            return;
        }
        getNewsList().clear();
        loadPageData();
        if (!ObjectUtils.isEmpty(getNewsList())) {
            mergeNews(getNewsList(), getNewsList().size(), true);
            notifyDataChanged();
        }
        requestRefresh();

    }

    @Override
    public void requestPage(boolean isRefresh) {

    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public ColumnTag getColumnTag() {
        return null;
    }

    @Override
    public NewsListCacheApi getListCache() {
        return null;
    }

    @Override
    public NewsReadCacheApi getReadCache() {
        return null;
    }

    /**
     * 更换皮肤刷新数据
     */
    public void refreshSkin() {
        // Exceptions from a subclass's skin update are swallowed, so a skin change does not break
        // callers such as the pager's instantiateItem.
        try {
            if (isSkinChangeEnabled(hashCode())) {
                onSkinChanged();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadComplete() {
        // Marks the page detached before hiding the hint, so later refresh, load-more, resume and
        // pause callbacks return early until onPrepareLoad clears it.
        detached = true;
        hideLoadingHint();
        super.onLoadComplete();
    }
}
