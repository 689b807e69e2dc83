/*
 * Resume and pause hooks; RefreshLoadCallback extends them and RefreshListFragment hands one to
 * its presenter.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

public interface LoadLifecycle {

    void onResume2();

    void onPause();

}
