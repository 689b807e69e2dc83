/*
 * Static null and emptiness checks plus a connectivity check, open to subclassing so other class
 * names can re-expose them. isEmpty decides by runtime type. isNetworkConnected simply defers to
 * isNetworkAvailable.
 */
package com.gx.dfttsdk.news.core_framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks used all over the SDK, and the network check.
 */
public class ObjectUtils {

    protected ObjectUtils() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Null, an empty or blank-free empty char sequence, an empty collection, map or array are empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Only length counts, so a string of spaces is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength handles primitive and object arrays alike, which a cast to Object[]
        // would not.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other non-null object, such as a number or a bean, is never empty.
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // isConnected excludes networks that are still connecting; no active network gives false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
