package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshHeader;

/**
 * A refresh header as the layout drives it.
 */
public interface e extends f, RefreshHeader {
}
