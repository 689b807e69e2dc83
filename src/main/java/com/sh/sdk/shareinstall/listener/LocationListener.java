/*
 * IpLocationResolver calls it on the main thread, once the stats server has answered or the
 * request has failed.
 */
package com.sh.sdk.shareinstall.listener;

public interface LocationListener {
    /** Both are "" when the place of the address is unknown. */
    void onGetLocationFinish(String province, String city);
}
