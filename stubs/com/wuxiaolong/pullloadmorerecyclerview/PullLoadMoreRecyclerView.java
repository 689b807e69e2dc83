/*
 * Stand-in for PullLoadMoreRecyclerView (com.wuxiaolong.pullloadmorerecyclerview), which no registry
 * serves: a small working replacement, a RecyclerView with pull-to-refresh and load-more at the
 * bottom. The app calls it by the short member names of its shrunk build, kept here; each says what
 * it is in the library's own words.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final View footer;
    private a_2 listener;
    private boolean pushRefreshEnable = true;
    private boolean loadingMore;

    /** PullLoadMoreListener: onRefresh() after a pull down, N() (onLoadMore) at the bottom of the list. */
    public interface a_2 {
        void onRefresh();

        void N();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        LayoutParams footerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(footer, footerParams);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadingMore || listener == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1))
                    loadMore();
            }
        });
        a(1);
    }

    /** setGridLayout: a vertical grid of spanCount columns (1 is a plain list). */
    public void a(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    /** setAdapter */
    public void a(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** addItemDecoration */
    public void a(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** setOnPullLoadMoreListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** setPullRefreshEnable: whether a pull down refreshes. */
    public void c(boolean enable) {
        swipeRefresh.setEnabled(enable);
    }

    /** setPushRefreshEnable: whether reaching the bottom loads more. */
    public void d(boolean enable) {
        pushRefreshEnable = enable;
    }

    /** setRefreshing: shows or hides the refresh spinner. */
    public void e(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    /** setPullLoadMoreCompleted: ends a refresh or a load-more. */
    public void h() {
        swipeRefresh.setRefreshing(false);
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void loadMore() {
        if (!pushRefreshEnable || loadingMore || swipeRefresh.isRefreshing() || listener == null)
            return;
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        listener.N();
    }
}
