package com.gx.dfttsdk.news.core_framework.bus;

/**
 * Thread a subscriber method is called on.
 */
public enum ThreadMode {
    /** The posting thread. */
    POSTING,
    /** The main thread. */
    MAIN,
    /** A background thread: the posting thread when it is not the main thread. */
    BACKGROUND,
    /** Always a separate pooled thread. */
    ASYNC
}
