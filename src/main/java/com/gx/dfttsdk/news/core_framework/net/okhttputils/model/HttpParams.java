/*
 * Multi-valued request parameters keyed in first-put order, which buildRequest walks to emit query
 * pairs or form fields. Each key maps to a list, and a put either appends to that list or replaces
 * it, depending on the isReplace flag. Typed overloads turn ints, longs and booleans into text
 * first. Merging a whole HttpParams replaces each shared key's list outright, which is how a
 * request's own parameters override common ones.
 */
package com.gx.dfttsdk.news.core_framework.net.okhttputils.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters: each key keeps its values in the order they were put.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    /**
     * Adds a value; with isReplace[0] true (the default when none is given) the key's earlier
     * values are dropped first.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null) {
            return;
        }
        // Replacing is the default, so repeated keys need an explicit false. For example,
        // put("a","1") then put("a","2",false) gives [1,2], and a later put("a","3") gives [3].
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            // A new key goes in at the end, while a key that is already present keeps its first
            // position even after its values are cleared.
            urlParamsMap.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        // A null value is stored as "", so it is still sent, as an empty value.
        values.add(value == null ? "" : value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The same isReplace flag applies to every entry of the map.
            put(e.getKey(), e.getValue(), isReplace);
        }
    }

    /** Adds every value of the other parameters (others' keys replace these). */
    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            // The list is copied, so later changes to the other params do not leak in. Each key's
            // whole list is replaced, not appended: {v:[1,2]} merged with {v:[3]} gives v=[3].
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    /** The first value of the key, or null. */
    public String get(String key) {
        List<String> values = urlParamsMap.get(key);
        // A key that is missing, or whose list is empty, gives null. Only the first of several
        // values is returned.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The keys, in the order they were first put. */
    public java.util.List<String> getKeyList() {
        // The copy can be changed without touching the parameters.
        return new ArrayList<>(urlParamsMap.keySet());
    }

    public void clear() {
        urlParamsMap.clear();
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
