/*
 * Single process-wide read cache, set apart from the other read caches only by the storage name it
 * returns.
 */
package com.gx.dfttsdk.sdk.news.business.cache.history;

import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

/**
 * Read-state cache of the search result list.
 */
public class SearchListCache extends AbstractNewsReadCache {
    /**
     * volatile so the double-checked getInstance never hands another thread a half-built instance.
     */
    private static volatile SearchListCache instance;
    private static final String CACHE_KEY = "gxcoreframework_cache_read_search_list";

    private SearchListCache() {
    }

    public static SearchListCache getInstance() {
        if (instance == null) {
            synchronized (SearchListCache.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still make only one instance.
                if (instance == null) {
                    instance = new SearchListCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getStorageName() {
        return CACHE_KEY;
    }
}
