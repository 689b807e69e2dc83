/*
 * Reports when a RecyclerView comes to rest with its last item fully in view. onScrolled keeps
 * lastVisiblePosition current for each supported layout manager. When the scroll state turns idle,
 * onScrollStateChanged checks that value and calls ScrollToBottomListener.onScrollToBottom.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView滚动监听类
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Index of the last completely visible item as of the latest onScrolled; it starts at 0 before
     * any scroll.
     */
    private int lastVisiblePosition;
    private ScrollToBottomListener listener;
    private int[] lastPositions;

    public RecyclerViewScrollListener(ScrollToBottomListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the largest position across spans; for example, spans reporting [17, 19] give 19.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With 20 items, this fires only once the list is idle, has at least one child attached,
        // and has its last completely visible index at 19 or more.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            //当滚动是空闲状态且可见个数大于0才设置监听
            if (visibleItemCount > 0 && lastVisiblePosition >= totalItemCount - 1)
                if (listener != null) listener.onScrollToBottom();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Staggered grids are checked first because they report one last position per span; any
        // layout manager outside these three types throws on the first scroll.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
            if (lastPositions == null)
                lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];

            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisiblePosition = findMax(lastPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            //通过LayoutManager找到当前显示的最后的item的position
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            //通过LayoutManager找到当前显示的最后的item的position
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            throw new RuntimeException("Unsupported LayoutManager.");
        }
    }
}
