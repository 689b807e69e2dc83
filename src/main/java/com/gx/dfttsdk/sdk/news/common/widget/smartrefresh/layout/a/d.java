package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshFooter;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A refresh footer as the layout drives it.
 */
public interface d extends RefreshFooter {

    SpinnerStyle getSpinnerStyle();

    boolean h();

    void setPrimaryColors(int... colors);

    void a(float percent, int offset, int height, int extendHeight);

    void b(float percent, int offset, int height, int extendHeight);

    /** The load ended; returns how long (ms) to keep showing before closing. */
    int a(h layout, boolean success);

    void a(g kernel, int height, int maxDragHeight);

    void a(h layout, int height, int maxDragHeight);

    void b(h layout, int height, int maxDragHeight);

    void a(h layout, RefreshState oldState, RefreshState newState);

    void a(float percent, int offset, int height);

    /** Nothing more to load (or again more); true when the footer shows it. */
    boolean a(boolean isNoMoreData);
}
