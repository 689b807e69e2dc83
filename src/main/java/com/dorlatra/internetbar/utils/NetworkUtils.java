/*
 * Checks connectivity and sends android-query requests whose answers go to a NetworkCallback.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.androidquery.AQuery;

import java.util.Map;

/**
 * Network state and plain page requests (through android-query) for the web screens.
 */
public class NetworkUtils {

    public enum NetworkFialEnum {
        /**
         * request below reports only NO_NETWORK. DATA_NULL is never set in this class.
         */
        DATA_NULL, NO_NETWORK
    }

    public interface NetworkCallback<T> {
        void onStart(String url);

        void onSuccess(T result, String url);

        void onFailure(NetworkFialEnum failure, String type, String msg);

        void onCancel(String url);
    }

    public interface DataCallback<T> extends NetworkCallback<T> {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only an active network that is actually connected counts.
        return info != null && info.isConnected();
    }

    /**
     * Loads url (posting params when given) as type and hands the answer to callback; useCache
     * lets a stored copy answer.
     */
    @SuppressWarnings("unchecked")
    public static <T> void request(Context context, String url, Map<String, ?> params, Class<T> type,
                                   boolean useCache, NetworkCallback<T> callback) {
        if (!isNetworkAvailable(context)) {
            // When offline, the request is never sent and onStart is not called. The failure is
            // reported with a null type and the URL in the message position.
            callback.onFailure(NetworkFialEnum.NO_NETWORK, null, url);
            return;
        }
        NetworkResponseCallback cb = new NetworkResponseCallback(callback);
        cb.url(url);
        cb.type(type);
        // Caching is switched on or off per request by the caller.
        cb.fileCache(useCache);
        // Without params no parameters are set, so the request carries none.
        if (params != null)
            cb.params(params);
        // The request is asynchronous. Results reach the caller later through the wrapped
        // callback, not through this method's return.
        new AQuery(context).ajax(cb);
    }
}
