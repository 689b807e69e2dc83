package com.gx.dfttsdk.sdk.news.common.base.adapter;

/**
 * ListView，GridView等Item可见时回调
 */

public interface ItemVisibleCallback<T> {
    /**
     * ListView，GridView等Item可见时回调
     */
    void onItemVisible(int position, long id, T item);
}
