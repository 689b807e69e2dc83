/*
 * Single hint notification that RefreshLayoutBinder relays from its header and footer.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.binder;

public interface HintCallback {
    void onHint();

}
