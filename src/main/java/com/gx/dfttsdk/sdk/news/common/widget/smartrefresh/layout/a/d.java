package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshFooter;

/**
 * A refresh footer as the layout drives it.
 */
public interface d extends f, RefreshFooter {

    /** Nothing more to load (or again more); true when the footer shows it. */
    boolean a(boolean isNoMoreData);
}
