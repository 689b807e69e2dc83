/*
 * Appends the parameter map to the url by passing the url, the map and a true flag to b_2.a; the
 * class keeps no state.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.utils;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.f.b_2;

import java.util.Map;

/**
 * Url helpers of the HTTP layer.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The url with the parameters appended as its query, values url-encoded. */
    public static String appendParams(String url, Map<String, String> params) {
        return b_2.a(url, params, true);
    }
}
