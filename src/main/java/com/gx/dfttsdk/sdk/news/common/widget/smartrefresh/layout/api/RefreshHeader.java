/*
 * Hooks for the view above the content, with defaults. Pull, setup, release and refresh-start
 * arrive here in addition to the calls of the layout-side interface.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api;

import android.view.View;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;

/**
 * The view above the content of a refresh layout. Besides the calls of
 * {@link com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.e}, the layout calls these
 * hooks, which do nothing unless overridden.
 */
public interface RefreshHeader {

    /** The header's view: the header itself. */
    default View getView() {
        // Implementers must be Views; otherwise the cast throws ClassCastException.
        return (View) this;
    }

    /** Pulled (percent of the header's height, offset in px). */
    default void onPulling(float percent, int offset, int headerHeight, int extendHeight) {
    }

    /**
     * Gets the kernel, which offers the layout and moves the content.
     */
    default void onInitialized(g kernel, int headerHeight, int extendHeight) {
    }

    /** Released far enough: the refresh starts. */
    default void onReleased(h layout, int height, int maxDragHeight) {
    }

    /** The refresh animation starts. */
    default void onRefreshStart(h layout, int height, int maxDragHeight) {
    }
}
