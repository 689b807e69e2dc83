/*
 * Drives timed reloads of a news list using a RefreshScheduler and a per-column list cache. The
 * constructor registers a scheduler listener whose refresh clears the column's cached list,
 * restores and resets the page index, and calls onPause. onResume2 and onPause run loadCurrentPage
 * or refreshCurrentPage on the fragment and the lifecycle, either at once or after a configured
 * delay on the main handler. lastTypeId and loadStarted carry state between onLoadStart and
 * onLoadSuccess.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import android.os.Handler;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.bean.temp.NetPageIndex;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.bean.NewsListCache;
import com.gx.dfttsdk.sdk.news.business.cache.pagetag.api.NewsListCacheApi;
import com.gx.dfttsdk.sdk.news.business.news.presenter.RefreshScheduler;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.LoadLifecycle;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.RefreshLoadCallback;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

public class RefreshLoadPresenter implements RefreshLoadCallback {

    private RefreshListFragment fragment;
    private LoadLifecycle lifecycle;
    /**
     * Type string of the column last set up; onLoadSuccess returns early while the current column
     * still matches it.
     */
    private String lastTypeId;
    /**
     * Set only at the end of onLoadStart's full path; early returns leave it false, so the next
     * call tries setup again.
     */
    private boolean loadStarted = false;
    private RefreshScheduler scheduler;
    /**
     * Fetched at construction, and fetched again in onResume2 and onPause if it is null.
     */
    private Handler handler = NewsMemoryConfig.getInstance().getMainHandler();

    public RefreshLoadPresenter(RefreshListFragment fragment) {
        this.fragment = fragment;
        initScheduler();
    }

    private void initScheduler() {
        if (scheduler != null) {
            return;
        }

        scheduler = RefreshScheduler.getInstance();
        scheduler.setListener(new RefreshScheduler.RefreshListener() {
            @Override
            public void onRefresh() {
                loadFromPresenter();
            }
        });
    }

    /**
     * Order: clear the column's cached list, restore the page index from the cache, reset to page
     * 1 at index 0, then run onPause, which does nothing unless full refresh is enabled.
     */
    private void loadFromPresenter() {
        SuperType superType = fragment.getColumnTag();
        NetPageIndex netPageIndex = fragment.getPageIndex();
        NewsListCacheApi listCache = fragment.getListCache();

        if (!ObjectUtils.isEmpty(listCache) && !ObjectUtils.isEmpty(superType)) {
            listCache.clearCache(superType.getType());
        }

        restoreIndexFromCache();

        // 重置页码
        if (!ObjectUtils.isEmpty(netPageIndex)) {
            netPageIndex.setPage(1);
            netPageIndex.setIndex(0);
        }

        onPause();
    }

    /**
     * The fragment resumes before the lifecycle, and full refresh is switched off on the fragment
     * only after both.
     */
    private void loadCurrentPage() {
        if (fragment != null) {
            fragment.onResume2();
        }

        if (lifecycle != null) {
            lifecycle.onResume2();
        }

        if (fragment != null) {
            fragment.setFullRefreshEnabled(false);
        }
    }

    private void refreshCurrentPage() {
        if (fragment != null) {
            fragment.refreshListView();
        }

        if (fragment != null) {
            fragment.onPause();
        }

        if (lifecycle != null) {
            lifecycle.onPause();
        }

        if (fragment != null) {
            fragment.setFullRefreshEnabled(false);
        }
    }

    /**
     * Returns the business config's full-refresh flag, or false when the fragment or the config is
     * missing.
     */
    private boolean hasValidCache() {
        if (ObjectUtils.isEmpty(fragment)) {
            return false;
        }

        RefreshConfig businessConfig = fragment.getBusinessConfig();
        if (ObjectUtils.isEmpty(businessConfig)) {
            return false;
        }

        return businessConfig.isFullRefreshEnable();
    }

    /**
     * Clears the page index, then copies the page numbers, positions and request sequences for
     * both directions from the column's cache entry; with no entry, the index stays reset. It
     * counts as a first refresh when both the new key and the start key are empty.
     */
    private void restoreIndexFromCache() {
        if (ObjectUtils.isEmpty(fragment)) {
            return;
        }

        SuperType columnType = fragment.getColumnTag();
        NetPageIndex mPageIndex = fragment.getPageIndex();
        NewsListCacheApi listCache = fragment.getListCache();


        if (ObjectUtils.isEmpty(mPageIndex)) {
            return;
        }

        // 还原之前 先清空标志位
        mPageIndex.reset();


        if (!ObjectUtils.isEmpty(listCache) && !ObjectUtils.isEmpty(columnType)) {

            NewsListCache newsListCache = listCache.loadCache(columnType.getType());
            if (ObjectUtils.isEmpty(newsListCache)) {
                return;
            }

            boolean isFirst = StringUtils2.isEmpty(newsListCache.getNewKey())
                    && StringUtils2.isEmpty(newsListCache.getStartKey());

            mPageIndex.setFirstRefresh(isFirst);// 下拉
            mPageIndex.setPageRefresh(newsListCache.getPageRefresh());//下拉的标示页码
            mPageIndex.setPageLoadmore(newsListCache.getPageLoadmore()); //上拉的标示页码
            mPageIndex.setIndexRefresh(newsListCache.getIndexRefresh());//下拉的标示页码位置
            mPageIndex.setIndexLoadmore(newsListCache.getIndexLoadmore());

            // 查询下拉刷新缓存 中的服务器请求顺序

            mPageIndex.setPrependSequence(newsListCache.getCurrentRequestRefreshIndex());// 下拉刷新顺序
            mPageIndex.setAppendSequence(newsListCache.getCurrentRequestLoadmoreIndex());// 上拉加载顺序

        }
    }

    /**
     * After a successful setup, later calls only resume. With full refresh off, it stops
     * scheduling and resumes. Otherwise it needs a column with a non-empty type and a page index;
     * it then records the column, keys the scheduler to it, restores the index, reloads if a
     * refresh is due, and marks setup as done.
     */
    @Override
    public void onLoadStart() {
        if (loadStarted) {
            onResume2();
            return;
        }

        // 如果未开启缓存 直接加载数据
        if (!hasValidCache()) {
            // 未开启缓存
            onLoadFinished();
            onResume2();
            return;
        }

        if (fragment != null) {
            RefreshConfig businessConfig = fragment.getBusinessConfig();
            if (!ObjectUtils.isEmpty(businessConfig) && !businessConfig.isFullRefreshEnable()) {
                // 未开启缓存
                onResume2();
                return;
            }
        }

        // fragment is non-null here because hasValidCache returned true above.
        SuperType superType = fragment.getColumnTag();
        NetPageIndex netPageIndex = fragment.getPageIndex();
        if (ObjectUtils.isEmpty(superType) || StringUtils2.isEmpty(StringUtils2.nullToEmpty(superType.getType())) || ObjectUtils.isEmpty(netPageIndex)) {
            return;
        }

        lastTypeId = superType.getType();

        if (!ObjectUtils.isEmpty(scheduler)) {
            scheduler.setKeyAndLoad(superType.getType(), new RefreshScheduler.RefreshTimeCallback() {
                @Override
                public void onRefreshTime(long refreshTime) {
                }
            });
        }

        // 到达刷新时间时 重新请求数据
        restoreIndexFromCache();
        if (!ObjectUtils.isEmpty(scheduler) && scheduler.isRefreshDue()) {
            loadFromPresenter();
        }


        loadStarted = true;
    }

    /**
     * With full refresh off, this resets the refresh time and restores the index. For a new
     * column, it records the type and then either runs the first setup through onLoadStart or,
     * once setup is done, resets the refresh time, points the scheduler's cache suffix at the
     * column and restores the index.
     */
    @Override
    public void onLoadSuccess() {

        if (ObjectUtils.isEmpty(fragment)) {
            return;
        }

        SuperType superType = fragment.getColumnTag();

        if (ObjectUtils.isEmpty(superType)) {
            return;
        }

        // 如果未开启缓存 直接加载数据
        if (!hasValidCache()) {
            // 未开启缓存
            onRefreshTriggered();
            restoreIndexFromCache();
            return;
        }

        // A recorded column that matches the current one stops the method here, so the code below
        // runs only for a new column.
        if (!StringUtils2.isEmpty(lastTypeId) && StringUtils2.isEqual(superType.getType(), lastTypeId)) {
            return;
        }


        if (!StringUtils2.isEmpty(StringUtils2.nullToEmpty(superType.getType()))
                && StringUtils2.isEqual(superType.getType(), lastTypeId)) {
            return;
        }

        lastTypeId = superType.getType();

        if (!loadStarted) {
            onLoadStart();
        } else {
            onRefreshTriggered();
            SuperType columnType = fragment.getColumnTag();
            if (!ObjectUtils.isEmpty(columnType)) {
                scheduler.setCacheSuffix(columnType.getType());
            }
            restoreIndexFromCache();
        }
    }


    @Override
    public void onLoadFailed() {
        if (!ObjectUtils.isEmpty(scheduler)) {
            scheduler.restartScheduling();
        }
    }

    @Override
    public void onLoadFinished() {
        if (ObjectUtils.isEmpty(scheduler)) {
            return;
        }

        scheduler.stopScheduling();
    }

    /**
     * Restarts scheduling, then reloads right away when there is no scheduler or tryRefreshNow
     * returns false.
     */
    @Override
    public void onLoadCancelled() {
        onLoadFailed();
        if (ObjectUtils.isEmpty(scheduler) || !scheduler.tryRefreshNow()) {
            loadFromPresenter();
        }
    }


    public void setLifecycle(LoadLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * The business config must be present, since it is read without a check. Enabling restarts
     * scheduling and disabling stops it.
     */
    @Override
    public void setLoadingEnabled(boolean enable) {
        if (ObjectUtils.isEmpty(fragment)) {
            return;
        }

        fragment.getBusinessConfig().setFullRefreshEnable(enable);
        if (enable) {
            onLoadFailed();
        } else {
            onLoadFinished();
        }
    }

    @Override
    public void onRefreshTriggered() {
        if (!ObjectUtils.isEmpty(scheduler)) {
            scheduler.resetRefreshTime();
        }
    }

    /**
     * The result of tryRefreshNow is not used; the page resumes only when setup is done and no
     * refresh is due.
     */
    @Override
    public void onPrepareLoad() {
        if (!ObjectUtils.isEmpty(scheduler)) {
            scheduler.tryRefreshNow();
            if (!scheduler.isRefreshDue() && loadStarted) {
                // 未触发定时刷新
                onResume2();
            }

        }
    }

    @Override
    public void onLoadComplete() {
        if (!ObjectUtils.isEmpty(scheduler)) {
            scheduler.stopScheduling();
        }
    }

    /**
     * A delay is used only when the fragment has both full refresh and request hints enabled, and
     * the configured value is posted in milliseconds. For example, a configured 300 with both
     * flags on runs loadCurrentPage 300 ms later, while either flag off runs it at once. fragment
     * must be non-null.
     */
    @Override
    public void onResume2() {
        if (handler == null) {
            handler = NewsMemoryConfig.getInstance().getMainHandler();
        }
        long delay = 0;
        if (fragment.isFullRefreshEnabled()) {
            if (fragment.isRequestHintEnabled()) {
                delay = DFTTSdkNewsConfig.getInstance().getFullChannelViewListRequestDelay();
            }
        }

        if (delay == 0) {
            loadCurrentPage();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCurrentPage();
                }
            }, delay);

        }

    }

    @Override
    public void onPause() {
        // Unlike onResume2, this does nothing while full refresh is off.
        if (!hasValidCache()) {
            return;
        }
        if (handler == null) {
            handler = NewsMemoryConfig.getInstance().getMainHandler();
        }
        long delay = 0;
        if (fragment.isFullRefreshEnabled()) {
            if (fragment.isRequestHintEnabled()) {
                delay = DFTTSdkNewsConfig.getInstance().getFullChannelViewListRequestDelay();
            }
        }

        if (delay == 0) {
            refreshCurrentPage();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCurrentPage();
                }
            }, delay);

        }
    }


}
