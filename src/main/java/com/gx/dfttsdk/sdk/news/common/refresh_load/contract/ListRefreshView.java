/*
 * Contract for the list adapter: it takes a load-more listener and channel ids, binds a data item
 * to a ListView together with a time value, and can be told to redraw.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.contract;

import android.widget.ListView;

import com.gx.dfttsdk.sdk.news.callback.LoadMoreListener;

import java.util.List;

public interface ListRefreshView<DataType> {

    void setDataCallback(LoadMoreListener callback);

    /** Same as {@link #setDataCallback}. */
    default void setLoadMoreListener(LoadMoreListener callback) {
        setDataCallback(callback);
    }

    void bindListItem(long time, DataType netNewsBean, ListView listView);

    void setChannelIds(List<String> compositeIds);

    void notifyDataSetChanged();

}
