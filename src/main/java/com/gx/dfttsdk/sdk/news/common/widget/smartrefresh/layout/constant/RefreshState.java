/*
 * The steps of a pull: pulling, canceled, released past the threshold, running, and finishing,
 * each for refresh and for load.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant;

/**
 * State of a refresh layout.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish;

    /**
     * True only while a refresh or load is running.
     */
    public boolean isOpening() {
        return this == Refreshing || this == Loading;
    }

    /**
     * True only while a refresh or load is ending.
     */
    public boolean isFinishing() {
        return this == RefreshFinish || this == LoadFinish;
    }
}
