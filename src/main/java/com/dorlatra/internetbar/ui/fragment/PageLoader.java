/*
 * Holds the paging state for one RecyclerView and adds a scroll listener to it. load records the
 * requested page and sets loading. Owners report each reply through loaded, and the end of every
 * request, success or failure, through done. onScrollToBottom asks for page + 1 only when neither
 * flag blocks it.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.RecyclerViewScrollListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.ScrollToBottomListener;

import java.util.List;

/**
 * Loads a list a page at a time: page 0 first, then the next page when the list stops at its last
 * item, unless a page is still loading or the last one came short of a full page.
 */
abstract class PageLoader implements ScrollToBottomListener {
    private final int pageSize;
    private int page = 0;
    private int requested = 0;
    private boolean loading = false;
    private boolean lastPage = false;

    PageLoader(RecyclerView list, int pageSize) {
        this.pageSize = pageSize;
        list.addOnScrollListener(new RecyclerViewScrollListener(this));
    }

    abstract void request(int page, int pageSize);

    void load(int page) {
        requested = page;
        loading = true;
        request(page, pageSize);
    }

    /** A page came; a missing or short one is the last. */
    void loaded(List<?> list) {
        // page moves to the requested index only when data arrives, so after a failure the next
        // scroll asks for the same page again.
        page = requested;
        lastPage = list == null || list.size() < pageSize;
    }

    /** The request ended, with a page or not. */
    void done() {
        loading = false;
    }

    @Override
    public void onScrollToBottom() {
        if (!loading && !lastPage)
            load(page + 1);
    }
}
