package com.gx.dfttsdk.news.core_framework.net.okhttputils.cache;

/**
 * How a request uses its cached response.
 */
public enum CacheMode {
    /** No cache is read or written. */
    NO_CACHE,
    /** The response is cached; the cache is read only when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** A cached response that has not expired is used instead of the request. */
    IF_NONE_CACHE_REQUEST,
    /** A cached response is delivered first, then the request is made. */
    FIRST_CACHE_THEN_REQUEST
}
