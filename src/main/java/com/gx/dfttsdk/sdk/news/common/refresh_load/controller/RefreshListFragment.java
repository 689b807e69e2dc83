/*
 * Runs the first load of a news list page and hands load events to a RefreshLoadPresenter created
 * in the constructor. loadOnce does the first load: it reports a statistics event, loads page
 * tags, starts the load and only then sets the loaded flag. After that, loadOnce and initWithView
 * both return at once, so initWithView must run before the first load for its config to count. The
 * statistics reporter and the refresh binder are built on first use and kept.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.HeaderFooterBinder;
import com.gx.dfttsdk.sdk.news.common.refresh_load.binder.RefreshLayoutBinder;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.LoadLifecycle;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.RefreshLoadCallback;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsRefreshHeader;
import com.gx.dfttsdk.sdk.news.common.util.NewsUtils;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.SmartRefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshFooter;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshHeader;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;

/**
 * Base list controller that forwards load lifecycle events to a RefreshLoadPresenter and builds the
 * refresh binder lazily.
 */
public abstract class RefreshListFragment extends BaseRefreshLoadController implements RefreshLoadCallback {

    public static final String JOIN_SEPARATOR = "_";

    private String pageKey;
    /**
     * Set only at the end of loadOnce and never cleared in this class.
     */
    private boolean loaded = false;

    /**
     * Private and assigned only in the constructor; each forwarding method still checks it before
     * calling.
     */
    private RefreshLoadPresenter touchHandler;
    private HeaderFooterBinder refreshHelper;
    /**
     * Created by reportStatics on first use and reused for later reports.
     */
    private ListStaticsReporter refreshHolder;

    @SuppressWarnings("unchecked")
    public RefreshListFragment() {
        touchHandler = new RefreshLoadPresenter(this);
        // Read once at construction from the global DFTTSdkNewsConfig.
        fullChannelRequestDelay = DFTTSdkNewsConfig.getInstance().getFullChannelViewListRequestDelay();
    }

    @Override
    public void onLoadStart() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        // loadOnce calls this as its last step before it sets loaded.
        touchHandler.onLoadStart();
    }

    @Override
    public void onLoadSuccess() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onLoadSuccess();
    }

    @Override
    public void onLoadFailed() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onLoadFailed();
    }

    @Override
    public void onLoadFinished() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onLoadFinished();
    }

    @Override
    public void onLoadCancelled() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onLoadCancelled();
    }

    @Override
    public HeaderFooterBinder getRefreshHelper() {
        // Builds the binder on first use. It is kept only after the checks pass, so a later call
        // tries again when binding failed.
        if (ObjectUtils.isEmpty(refreshHelper)) {
            HeaderFooterBinder binder = RefreshLayoutBinder.create();
            View refreshView = getRefreshLayoutView();
            // Returns null on this first call when there is no refresh layout or the header or footer
            // types do not fit.
            if (refreshView == null) {
                return null;
            }

            // A non-null view that is not a SmartRefreshLayout skips binding, but the unbound
            // binder is still stored. Every later call then returns it, and its view methods do
            // nothing.
            if (refreshView instanceof SmartRefreshLayout) {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) refreshView;
                RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
                RefreshFooter refreshFooter = refreshLayout.getRefreshFooter();
                if (refreshHeader == null || !(refreshHeader instanceof AbsRefreshHeader) || refreshFooter == null || !(refreshFooter instanceof AbsFooter)) {
                    return null;
                }
                binder.bindViews(refreshView, (View) refreshHeader, (View) refreshFooter);
            }
            refreshHelper = binder;
        }
        return refreshHelper;
    }

    public String getPageKey() {
        // Recomputed on every call; the key stays null unless a subclass overrides buildPageKey.
        pageKey = buildPageKey();
        return pageKey;
    }

    /** Same as {@link #loadOnce}. */
    public void beforeLoadData() {
        loadOnce();
    }

    public void beforeLoad() {
        loadOnce();
    }

    public void loadOnce() {
        if (loaded) {
            return;
        }

        // Statistics are sent only when the column tag is non-empty. They use the business
        // config's statics type, or StaticsType.LIST when there is no config, and the tag's type
        // as the event id.
        SuperType superType = getColumnTag();
        RefreshConfig businessConfig = getBusinessConfig();
        if (!ObjectUtils.isEmpty(superType)) {
            reportStatics(!ObjectUtils.isEmpty(businessConfig) ? businessConfig.getStaticsType() : StaticsType.LIST, superType.getType());
        }
        // loaded is set last, so if loadPageTags or onLoadStart throws, the next loadOnce call
        // runs the whole sequence again.
        loadPageTags();
        onLoadStart();
        loaded = true;
    }

    public String buildPageKey() {
        return null;
    }

    public String joinKeys(String... subChannelId) {
        return NewsUtils.joinWithSeparator(JOIN_SEPARATOR, subChannelId);
    }

    public void reportStatics(StaticsType staticsType, String eventId) {
        // The reporter is bound to the current touch listener after every event, not only when it
        // is created.
        if (ObjectUtils.isEmpty(refreshHolder)) {
            refreshHolder = new ListStaticsReporter(this);
        }
        refreshHolder.reportEvent(staticsType, eventId);
        refreshHolder.bindTouchListener(getTouchListener());
    }

    public void bindLifecycle(LoadLifecycle touchListener) {
        if (touchHandler != null) {
            touchHandler.setLifecycle(touchListener);
        }
    }

    /** Same as {@link #initWithView(RefreshConfig)}. */
    public void setRefreshConfig(RefreshConfig config) {
        initWithView(config);
    }

    public void initWithView(RefreshConfig config) {
        // Once the first load has run, a new config is ignored.
        if (loaded) {
            return;
        }
        RefreshConfig businessConfig = getBusinessConfig();
        // A non-empty config is copied into the business config before loadOnce reads its statics
        // type.
        if (!ObjectUtils.isEmpty(config)) {
            businessConfig.copyFrom(config);
        }

        loadOnce();
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        if (touchHandler != null) {
            touchHandler.setLoadingEnabled(enabled);
        }
    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onRefreshTriggered() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onRefreshTriggered();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPrepareLoad() {
        NetPageIndex netPageIndex = getPageIndex();
        if (!ObjectUtils.isEmpty(netPageIndex)) {
            // The pending-notify flag is the inverse of ObjectUtils.isEmpty on the news list. It
            // is set even when there is no presenter to forward to.
            netPageIndex.setNotifyPending(!ObjectUtils.isEmpty(getNewsList()));
        }

        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onPrepareLoad();
    }

    @Override
    public void onLoadComplete() {
        if (ObjectUtils.isEmpty(touchHandler)) {
            return;
        }
        touchHandler.onLoadComplete();
    }
}
