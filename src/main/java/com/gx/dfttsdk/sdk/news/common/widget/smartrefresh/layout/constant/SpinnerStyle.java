package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant;

/**
 * How a header or footer moves while the content is pulled.
 */
public enum SpinnerStyle {
    /** Moves with the content. */
    Translate,
    /** Stays in place and is stretched. */
    Scale,
    /** Stays behind the content. */
    FixedBehind,
    /** Stays in front of the content. */
    FixedFront,
    /** Fills the layout. */
    MatchLayout
}
