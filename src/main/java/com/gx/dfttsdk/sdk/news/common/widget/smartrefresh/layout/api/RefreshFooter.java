/*
 * Hooks for the view below the content, with defaults. A footer that keeps the default
 * setNoMoreData returns false, which tells the caller that the footer does not show the
 * nothing-more state.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api;

import android.view.View;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;

/**
 * The view below the content of a refresh layout; these hooks do nothing unless overridden.
 */
public interface RefreshFooter {

    default View getView() {
        // Implementers must themselves be Views; otherwise this default throws ClassCastException.
        return (View) this;
    }

    default void onInitialized(g kernel, int height, int extendHeight) {
    }

    default void onStateChanged(h layout, RefreshState oldState, RefreshState newState) {
    }

    /** Shows (or stops showing) that there is nothing more; true when the footer shows it. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
