/*
 * Single callback asking a list to load its next page.
 */
package com.gx.dfttsdk.sdk.news.callback;

/**
 * Told when a list should load its next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
