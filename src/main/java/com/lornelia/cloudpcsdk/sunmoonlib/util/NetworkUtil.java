/*
 * Reports whether the device has a connected active network.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 有可用网络（已连接）时返回 true；context 为空时返回 false
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which counts as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, so this returns false.
        return info != null && info.isConnected();
    }

    /**
     * Alias for isNetworkAvailable, with the same result.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
