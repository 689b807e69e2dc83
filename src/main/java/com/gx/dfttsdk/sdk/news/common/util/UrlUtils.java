/*
 * Takes the id out of a news url.
 */
package com.gx.dfttsdk.sdk.news.common.util;

/**
 * Ids of news urls.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The id of a news url: its last path segment without extension and query
     * ("http://h/a/b/12345.html?x=1" gives "12345"); "" for none.
     */
    public static String getUrlId(String url) {
        if (url == null) {
            return "";
        }
        String u = url;
        // The query is cut first and then the fragment, so a "#" inside the query is already gone.
        // Either one alone is also removed.
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        int hash = u.indexOf('#');
        if (hash >= 0) {
            u = u.substring(0, hash);
        }
        int slash = u.lastIndexOf('/');
        String last = slash >= 0 ? u.substring(slash + 1) : u;
        int dot = last.lastIndexOf('.');
        // dot > 0 keeps a name starting with a dot whole, so ".html" stays ".html". A url ending
        // in "/" gives "".
        return dot > 0 ? last.substring(0, dot) : last;
    }
}
