/*
 * The calls a refresh layout makes on its header and footer over a drag: setup with the kernel,
 * pull and spring-back offsets, release, the start and end of a refresh or load, state changes,
 * horizontal drags and colors. The end call returns the delay before the layout closes.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.SpinnerStyle;

/**
 * What the layout calls on its header ({@link e}) and footer ({@link d}) alike.
 */
public interface f {

    /**
     * How the view moves while the content is pulled.
     */
    SpinnerStyle getSpinnerStyle();

    /** Whether it follows horizontal drags. */
    boolean h();

    void setPrimaryColors(int... colors);

    /** Pulled: percent of its height, offset (px), its height, extra drag room. */
    void a(float percent, int offset, int height, int extendHeight);

    /** Moving back after release. */
    void b(float percent, int offset, int height, int extendHeight);

    /** The refresh or load ended; returns how long (ms) to keep showing before closing. */
    int a(h layout, boolean success);

    /** Added to the layout. */
    void a(g kernel, int height, int maxDragHeight);

    /** Released past its height. */
    void a(h layout, int height, int maxDragHeight);

    /** The refresh or load animation starts. */
    void b(h layout, int height, int maxDragHeight);

    /**
     * Called on each state change, with the state left and the state entered.
     */
    void a(h layout, RefreshState oldState, RefreshState newState);

    /** Horizontal drag (percent of the width, offset, width). */
    void a(float percent, int offset, int height);
}
