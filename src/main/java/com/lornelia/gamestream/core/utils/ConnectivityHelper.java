/*
 * Reads the active network from the system connectivity service and folds it into the three codes
 * the servers use; nothing is cached, so each call reflects the network at that moment.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelia.base.components.AppInfo;

/**
 * The current network as the servers expect it: 0 no network, 1 Wi-Fi, 2 mobile (or any other
 * connected network).
 */
public class ConnectivityHelper {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private ConnectivityHelper() {
    }

    public static int getNetworkType() {
        Context context = AppInfo.getContext();
        // Before the app context is set there is no service to ask, so the answer is no network
        // rather than an exception.
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting, or has dropped, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
