/*
 * Turns a url into a cache key by cutting off its query and hashing the rest with Md5Utils.
 */
package com.gx.dfttsdk.news.core_framework.utils;

/**
 * Cache keys of requests: the url without its query, hashed.
 */
public final class CacheKeyUtils {

    private CacheKeyUtils() {
    }

    public static String fromUrl(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        // Everything from the first "?" is dropped, so the same path with different parameters
        // shares one key.
        return Md5Utils.getMd5Hex(q < 0 ? url : url.substring(0, q));
    }
}
