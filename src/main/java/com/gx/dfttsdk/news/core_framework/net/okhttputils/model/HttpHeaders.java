/*
 * Keeps request headers in insertion order for buildRequest to copy. Putting the same key again
 * replaces its value.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.model;

import java.util.LinkedHashMap;

/**
 * Request headers.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null key or value is skipped silently, so the map never holds nulls.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            // The other set's values overwrite same-named headers here.
            headersMap.putAll(headers.headersMap);
        }
    }

    /** The platform's HTTP user agent. */
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        // If the property is not set, an empty string is returned, never null.
        return ua == null ? "" : ua;
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
