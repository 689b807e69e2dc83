/*
 * Caches the device's connection type in a volatile static that any thread can read. update asks
 * ConnectivityManager for the active network and maps it to one of three NetType values. The value
 * stays NO_NET until update is first called.
 */
package com.gx.dfttsdk.sdk.news.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network type, read again by {@link #update(Context)} when connectivity changes.
 */
public final class NetTypeChecker {

    private static volatile NetType current = NetType.NO_NET;

    private NetTypeChecker() {
    }

    public static NetType getCurrentNetType() {
        return current;
    }

    public static void update(Context context) {
        // A null context, a missing service or no active network all give NO_NET.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            current = NetType.NO_NET;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            current = NetType.NET_WIFI;
        } else {
            // Every connected type other than Wi-Fi, such as mobile or Ethernet, is reported as
            // NET_3G_4G.
            current = NetType.NET_3G_4G;
        }
    }
}
