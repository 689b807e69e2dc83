/*
 * A lazily created, process-wide single read-cache for in-feed gallery lists. It gives
 * AbstractNewsReadCache its own storage name.
 */
package com.gx.dfttsdk.sdk.news.business.cache.read;

import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

public class NewsGalleryListCache extends AbstractNewsReadCache {
    private static NewsGalleryListCache instance;
    private String cacheKey = "gxcoreframework_cache_read_news_gallery_list";

    private NewsGalleryListCache() {
    }

    public static NewsGalleryListCache getInstance() {
        // The unlocked check avoids taking the lock after creation. The locked re-check ensures
        // only one instance is built.
        if (instance == null) {
            synchronized (NewsGalleryListCache.class) {
                if (instance == null) {
                    instance = new NewsGalleryListCache();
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
