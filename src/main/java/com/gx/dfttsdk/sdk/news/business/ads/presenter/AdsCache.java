/*
 * Keeps one shared store for ad loading: a thread-safe list of cached ads, a list of other ads, a
 * maximum cache size, a load count and a union ad controller. getInstance creates the single
 * instance lazily with double-checked locking. The getters return the live lists, so every caller
 * edits the same cache.
 */
package com.gx.dfttsdk.sdk.news.business.ads.presenter;

import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.business.ads.base.AdsController;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告加载的缓存对象，采用单例管理
 */

public class AdsCache {

    /**
     * Starts at DEFAULT_COUNT (-1). The loader's fullness check needs a max above zero, so with
     * this value its paging stops only at the round limit.
     */
    private int maxCount = DEFAULT_COUNT;//最大数量，使用动态数据
    private CopyOnWriteArrayList<News> cachedNews = new CopyOnWriteArrayList<>();//缓存的广告
    private CopyOnWriteArrayList<News> otherNews = new CopyOnWriteArrayList<>();//其他广告

    private AdsController unionAdsManager;//联盟请求的广告
    private int loadCount;//装载数量


    /**
     * 私有化构造函数
     */
    private AdsCache() {
    }

    private static AdsCache instance;
    private void resetExtra() {
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static AdsCache getInstance() {
        if (null == instance) {
            synchronized (AdsCache.class) {
                if (null == instance) {
                    instance = new AdsCache();
                }
            }
        }
        return instance;
    }

    public static int DEFAULT_COUNT = -1;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public CopyOnWriteArrayList<News> getCachedNews() {
        return cachedNews;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public CopyOnWriteArrayList<News> getOtherNews() {
        return otherNews;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public AdsController getUnionAdsManager() {
        resetExtra();
        return unionAdsManager;
    }

    public int getLoadCount() {
        return loadCount;
    }
}
