/*
 * Base class for request classes that gives them a failure-log builder and a Wi-Fi check.
 * buildFailLog fills a DLFailLog with the URL, function name and throwable, and tags it with a
 * class name taken when an instance is created.
 */
package com.lornelia.cloudpcsdk.cloudpc.logging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelia.base.io.DLFailLog;

/**
 * <p>Logging manager.</p>
 */
public class BaseLogger {

    /**
     * The tag is static, so every new instance overwrites it with its own class's simple name.
     * Logs built later carry the most recently set name.
     */
    private static String tag = "";

    public BaseLogger() {
        tag = this.getClass().getSimpleName();
    }

    protected DLFailLog buildFailLog(String url, String fName, Throwable t) {
        DLFailLog log = new DLFailLog(1);
        log.setFunctionName(fName);
        log.setUrl(url);
        log.setThrowable(t);
        log.setTag(tag);
        log.setClassName(tag);
        return log;
    }

    protected boolean isWifiConnected(Context context) {
        // A null context counts as not connected and is never passed to getSystemService.
        if(context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi counts as connected when its NetworkInfo exists and reports available; a missing
        // entry means false.
        if (wifiInfo != null && wifiInfo.isAvailable())
            return true;
        return false;
    }

}
