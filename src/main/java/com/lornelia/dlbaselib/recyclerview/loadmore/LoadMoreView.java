/*
 * Holds the footer status that BaseQuickAdapter moves between default, loading, fail and end. On
 * each bind it sets visibility for the three status views from that status. Subclasses supply only
 * the layout and the view ids.
 */
package com.lornelia.dlbaselib.recyclerview.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.lornelia.dlbaselib.recyclerview.BaseViewHolder;

/**
 * Footer of a {@link com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter} list: one layout with a
 * loading, a failed and an end view, of which the current status shows one.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        // The default status shows the loading view too, because binding a default footer is what
        // starts the next load.
        boolean loading = loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT;
        visible(holder, getLoadingViewId(), loading);
        visible(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        visible(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private void visible(BaseViewHolder holder, int viewId, boolean visible) {
        // Ids missing from the layout are skipped, so a footer layout may leave out, for example,
        // the end view.
        if (holder.getView(viewId) != null) {
            holder.getView(viewId).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public @LayoutRes abstract int getLayoutId();

    protected @IdRes abstract int getLoadingViewId();

    /** The view a tap on which retries a failed load. */
    protected @IdRes abstract int getLoadFailViewId();

    protected @IdRes abstract int getLoadEndViewId();
}
