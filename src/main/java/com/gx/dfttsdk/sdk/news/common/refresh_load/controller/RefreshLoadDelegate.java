package com.gx.dfttsdk.sdk.news.common.refresh_load.controller;

import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.LoadLifecycle;

/**
 * Load state of a list page for its {@link RefreshListFragment}: whether loading is allowed and
 * whether a load is running. While a load runs the bound lifecycle is resumed; when the load ends
 * (finished, failed, cancelled or complete) it is paused.
 */
public class RefreshLoadDelegate {

    private final RefreshListFragment host;
    private LoadLifecycle lifecycle;
    private boolean loadingEnabled = true;
    private boolean loading;
    private boolean refreshPending;

    public RefreshLoadDelegate(RefreshListFragment host) {
        this.host = host;
    }

    public RefreshListFragment getHost() {
        return host;
    }

    public void bindLifecycle(LoadLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
        if (!enabled && loading) {
            end();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** A refresh was asked for; it starts with the next load. */
    public void onRefreshTriggered() {
        refreshPending = true;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    /** A load is about to start. */
    public void onPrepareLoad() {
        if (loadingEnabled) {
            loading = true;
        }
    }

    public void onLoadStart() {
        if (!loadingEnabled) {
            return;
        }
        loading = true;
        refreshPending = false;
        if (lifecycle != null) {
            lifecycle.onResume2();
        }
    }

    public void onLoadSuccess() {
        end();
    }

    public void onLoadFailed() {
        end();
    }

    public void onLoadFinished() {
        end();
    }

    public void onLoadCancelled() {
        end();
    }

    public void onLoadComplete() {
        end();
    }

    private void end() {
        if (!loading) {
            return;
        }
        loading = false;
        if (lifecycle != null) {
            lifecycle.onPause();
        }
    }
}
