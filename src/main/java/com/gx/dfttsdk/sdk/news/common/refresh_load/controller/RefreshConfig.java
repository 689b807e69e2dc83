/*
 * Holds per-list switches for the refresh/load controller: whether ads are requested, whether full
 * refresh is on, whether the core shows the request hint, and whether duplicate news is filtered,
 * plus the statistics type. Instances come only from create(), which sets every switch true and
 * the type to LIST. Setters return the same object, so calls can be chained, and copyFrom
 * overwrites every field from another config.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.business.dfttmanager.statics._enum.StaticsType;

/**
 * 业务配置
 */
public class RefreshConfig {
    private boolean isNeedLoadAds;
    private boolean isFullRefreshEnable;
    private boolean isNeedCoreShowRequestHint;
    private boolean isFilterDuplicateNews;
    private StaticsType staticsType;

    private RefreshConfig() {
        isNeedLoadAds = true;
        isFullRefreshEnable = true;
        isNeedCoreShowRequestHint = true;
        staticsType = StaticsType.LIST;
        isFilterDuplicateNews = true;
    }

    public static RefreshConfig create() {
        return new RefreshConfig();
    }

    /**
     * Chains like create().setNeedLoadAds(false).setFilterDuplicateNews(false) change only the
     * named switches and keep the other defaults.
     */
    public RefreshConfig setStaticsType(StaticsType staticsType) {
        this.staticsType = staticsType;
        return this;
    }

    public RefreshConfig setNeedLoadAds(boolean isNeedLoadAds) {
        this.isNeedLoadAds = isNeedLoadAds;
        return this;
    }

    public RefreshConfig setFullRefreshEnable(boolean isFullRefreshEnable) {
        this.isFullRefreshEnable = isFullRefreshEnable;
        return this;
    }

    public RefreshConfig setNeedCoreShowRequestHint(boolean isNeedCoreShowRequestHint) {
        this.isNeedCoreShowRequestHint = isNeedCoreShowRequestHint;
        return this;
    }

    public RefreshConfig setFilterDuplicateNews(boolean filterDuplicateNews) {
        isFilterDuplicateNews = filterDuplicateNews;
        return this;
    }

    public void copyFrom(RefreshConfig refreshConfig) {
        // A null source leaves this config unchanged. A source without a statistics type falls
        // back to LIST, so copyFrom never leaves that field empty.
        if (ObjectUtils.isEmpty(refreshConfig)) return;
        this.isNeedLoadAds = refreshConfig.isNeedLoadAds();
        this.isFullRefreshEnable = refreshConfig.isFullRefreshEnable();
        this.isNeedCoreShowRequestHint = refreshConfig.isNeedCoreShowRequestHint();
        this.staticsType = refreshConfig.getStaticsType();
        if (ObjectUtils.isEmpty(this.staticsType)) {
            this.staticsType = StaticsType.LIST;
        }
        this.isFilterDuplicateNews = refreshConfig.isFilterDuplicateNews();
    }

    public boolean isNeedLoadAds() {
        return isNeedLoadAds;
    }

    public boolean isFullRefreshEnable() {
        return isFullRefreshEnable;
    }

    public boolean isNeedCoreShowRequestHint() {
        return isNeedCoreShowRequestHint;
    }

    public StaticsType getStaticsType() {
        return staticsType;
    }

    public boolean isFilterDuplicateNews() {
        return isFilterDuplicateNews;
    }

    @Override
    public String toString() {
        return "BusinessConfig{" +
                "isNeedLoadAds=" + isNeedLoadAds +
                ", isFullRefreshEnable=" + isFullRefreshEnable +
                ", isNeedCoreShowRequestHint=" + isNeedCoreShowRequestHint +
                ", staticsType=" + staticsType +
                ", isFilterDuplicateNews=" + isFilterDuplicateNews +
                '}';
    }

}
