/*
 * A lazily created, process-wide single read-cache for gallery lists. Its one override tells
 * AbstractNewsReadCache which storage name to use.
 */
package com.gx.dfttsdk.sdk.news.business.cache.read;

import com.gx.dfttsdk.sdk.news.business.cache.pagetag.state.impl.AbstractNewsReadCache;

public class GalleryListCache extends AbstractNewsReadCache {
    private static GalleryListCache instance;
    private String cacheKey = "gxcoreframework_cache_read_gallery_list";

    private GalleryListCache() {
    }

    public static GalleryListCache getInstance() {
        // The check outside the lock skips synchronising once the instance exists. The second
        // check inside stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (GalleryListCache.class) {
                if (instance == null) {
                    instance = new GalleryListCache();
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
