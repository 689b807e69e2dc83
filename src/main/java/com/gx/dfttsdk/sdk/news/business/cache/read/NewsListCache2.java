/*
 * A lazily created, process-wide single read-cache for the news list. It supplies the storage name
 * AbstractNewsReadCache reads and writes under.
 */
package com.gx.dfttsdk.sdk.news.business.cache.read;

import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

public class NewsListCache2 extends AbstractNewsReadCache {
    private static NewsListCache2 instance;
    private String cacheKey = "gxcoreframework_cache_read_news_list";

    private NewsListCache2() {
    }

    public static NewsListCache2 getInstance() {
        // The outer check avoids locking on every call. The inner check prevents a second instance
        // when threads race.
        if (instance == null) {
            synchronized (NewsListCache2.class) {
                if (instance == null) {
                    instance = new NewsListCache2();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getStorageName() {
        return cacheKey;
    }
}
