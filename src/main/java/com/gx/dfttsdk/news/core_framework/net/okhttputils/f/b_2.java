/*
 * Holds static helpers that build urls. The two-argument a checks list membership, and the
 * three-argument a appends a map of parameters to a url as a query string.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.f;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Url helpers of the HTTP layer.
 */
public final class b_2 {

    private b_2() {
    }

    /** Whether the list holds the key. */
    public static boolean a(List<String> keys, String key) {
        // A null list counts as not holding the key, so there is no exception.
        return keys != null && keys.contains(key);
    }

    /**
     * The url with the parameters appended as a query ("?" or "&amp;" as the url needs); values are
     * url-encoded (UTF-8) when encode is true.
     */
    public static String a(String url, Map<String, String> params, boolean encode) {
        // If the url is null or there is nothing to add, the input comes back as given, with no
        // trailing "?".
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // A null value becomes an empty value, so the pair reads "key=".
            String value = e.getValue() == null ? "" : e.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
            // Only values are encoded and keys go in as given, so a key with "&" or "=" would
            // split the query.
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
