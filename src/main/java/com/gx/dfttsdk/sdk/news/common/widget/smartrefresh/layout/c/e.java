package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.c;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;

/**
 * Listener of a refresh layout's refresh ({@link #a}) and load-more ({@link #b}).
 */
public interface e {

    /** The user pulled down: refresh. */
    void a(h refreshLayout);

    /** The user pulled up (or reached the end): load more. */
    void b(h refreshLayout);

    /** Called with the load-more, for listeners that want the pull-up itself. */
    default void onPullUpLoad(h refreshLayout) {
    }
}
