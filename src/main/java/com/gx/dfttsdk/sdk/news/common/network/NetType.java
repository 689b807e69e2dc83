/*
 * The three connection states passed to network listeners.
 */
package com.gx.dfttsdk.sdk.news.common.network;

public enum  NetType {

    /**
     * 无网
     */
    NO_NET,
    /**
     * wifi网络
     */
    NET_WIFI,
    /**
     * 3G或4G网络
     */
    NET_3G_4G

}
