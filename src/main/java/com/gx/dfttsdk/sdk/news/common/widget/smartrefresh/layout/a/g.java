package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a;

/**
 * What a refresh layout offers its header and footer.
 */
public interface g {

    /** The layout. */
    h a();

    /** Moves the content to the offset (px). */
    void a(int offset);
}
