/*
 * Holds two process-wide network-type listener slots that NetStatusBroadcast reads when the type
 * changes. Each slot keeps at most one listener, so a second set replaces the first. The setters
 * are synchronized, but the getters and clear methods are not.
 */
package com.gx.dfttsdk.sdk.news.common.network;

public class NetListenerRegistry {

    private static NetTypeListener primaryListener;
    private static NetTypeListener secondaryListener;

    public static NetTypeListener getPrimaryListener() {
        return primaryListener;
    }
    public synchronized static void setPrimaryListener(NetTypeListener netTypeListener) {
       primaryListener = netTypeListener;
    }

    public static void clearPrimaryListener() {
        primaryListener = null;
    }
    public synchronized static void setSecondaryListener(NetTypeListener netTypeListener) {
        secondaryListener = netTypeListener;
    }
    public static void clearSecondaryListener() {
        secondaryListener = null;
    }
    public static NetTypeListener getSecondaryListener() {
        return secondaryListener;
    }
}
