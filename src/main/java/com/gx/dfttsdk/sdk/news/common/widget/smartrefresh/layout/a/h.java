package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshLayout;

/**
 * The refresh layout as its header, footer and listeners see it.
 */
public interface h extends RefreshLayout {
}
