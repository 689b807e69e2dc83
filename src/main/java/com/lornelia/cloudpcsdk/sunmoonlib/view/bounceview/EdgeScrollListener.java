/*
 * Reports scroll events from either a RecyclerView or a ListView to two optional callbacks. One
 * receives the first attached child after each scroll; the other fires when scrolling stops at the
 * last item. For a RecyclerView, onScrolled records the first and last visible positions, and
 * onScrollStateChanged compares them with the adapter's item count. For a ListView, the last
 * visible position is read from the view directly. attachTo registers this object with the host
 * view.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.bounceview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class EdgeScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    /**
     * Updated only by RecyclerView scrolls; both positions stay 0 until the first onScrolled.
     */
    int firstVisible;
    int lastVisible;
    BottomListener bottomListener;
    ScrollCallback scrollCallback;
    View attachedView;
    /**
     * Buffer for per-span positions, reallocated only when the span count changes.
     */
    int[] spanPositions;

    /**
     * Expects a non-empty array.
     */
    private int maxOf(int[] array) {
        int max = array[0];
        for (int i = 1; i < array.length; i++) {
            max = (array[i] > max) ? array[i] : max;
        }
        return max;
    }

    private int minOf(int[] array) {
        int min = array[0];
        for (int i = 1; i < array.length; i++) {
            min = (array[i] < min) ? array[i] : min;
        }
        return min;
    }

    public void attachTo(View host) {
        this.attachedView = host;
        // Other view types are stored but not registered, so no callbacks arrive for them. For a
        // ListView, setOnScrollListener replaces any listener set before.
        if (host instanceof RecyclerView) {
            ((RecyclerView) host).addOnScrollListener(this);
        } else if (host instanceof ListView) {
            ((ListView) host).setOnScrollListener(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollCallback != null && view.getChildCount() > 0) {
            View firstChild = view.getChildAt(0);
            scrollCallback.onFirstChildChanged(firstChild);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        // State 0 is idle. The bottom callback fires when the last visible position from the
        // latest onScrolled is the adapter's final index.
        if(newState == 0 && bottomListener != null && lastVisible == recyclerView.getAdapter().getItemCount() - 1){
            bottomListener.onBottomReached();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (bottomListener != null) {
                int last = view.getLastVisiblePosition();
                int count = view.getCount();
                if (last == count - 1) {
                    bottomListener.onBottomReached();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            firstVisible = llm.findFirstVisibleItemPosition();
            lastVisible = llm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
            if (spanPositions == null || spanPositions.length != sgm.getSpanCount()) {
                spanPositions = new int[sgm.getSpanCount()];
            }
            // The bottom-most item can be in any span, so the largest last position and the
            // smallest first position give the overall range. For example, spans ending at 17 and
            // 18 give lastVisible 18.
            sgm.findLastVisibleItemPositions(spanPositions);
            lastVisible = maxOf(spanPositions);
            sgm.findFirstVisibleItemPositions(spanPositions);
            firstVisible = minOf(spanPositions);
        }
        if (scrollCallback != null && recyclerView.getChildCount() > 0) {
            // Index 0 is the first attached child, which may be partly scrolled off screen.
            View firstChild = recyclerView.getChildAt(0);
            scrollCallback.onFirstChildChanged(firstChild);
        }
    }

    public interface BottomListener {
        void onBottomReached();
    }


    public interface ScrollCallback {
        void onFirstChildChanged(View child);
    }
}
