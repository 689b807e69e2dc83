/*
 * Marks the user's IP as possibly changed whenever a connectivity broadcast arrives while a
 * network is available. One shared instance is registered on the application context. The
 * registered flag keeps register and unregister from being repeated.
 */
package com.lornelia.cloudpcsdk.cloudpc.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetManager;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

/**
 * 网络变化监听：网络重新连上后用户 IP 可能已变，下次连接前重新测速
 */
public class NetChangedReceiver extends BroadcastReceiver {

    private static NetChangedReceiver instance;
    private boolean registered;

    public static NetChangedReceiver getInstance() {
        if (instance == null) {
            instance = new NetChangedReceiver();
        }
        return instance;
    }

    public void register(Context context) {
        // Repeated calls do nothing, so the same receiver is never registered twice; a null
        // context is ignored.
        if (registered || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered || context == null) {
            return;
        }
        // Guarded by the flag because unregistering a receiver that isn't registered throws
        // IllegalArgumentException.
        context.getApplicationContext().unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Losing the network sets nothing; only a broadcast seen while connected sets the flag.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && NetworkUtil.isNetworkAvailable(context)) {
            TestNetManager.create().setUserIpChanged(true);
        }
    }
}
