/*
 * IpFetcher calls it synchronously, on the thread that called fetch.
 */
package com.sh.sdk.shareinstall.listener;

public interface IPListener {
    /** ip is "" when the device has no address. */
    void onGetIPFinish(String ip);
}
