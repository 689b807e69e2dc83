/*
 * Tracks whether a list sits at its top, scrolls or stops it, and tells a TopMonitorListener about
 * pulls there.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

public interface ListTopMonitor {

    boolean isAtTop();

    void scrollToTop();

    void stopFling();

    void armTopReachedCallback();

    void setOnTopMonitorListener(TopMonitorListener listener);

    void setSelection(int y);

    interface TopMonitorListener {
        void onPullDownAtTop();

        void onTopReached();
    }
}
