/*
 * Footer view that starts a load-more request in one of two ways: when a BounceLayout bottom pull
 * passes a small threshold and is released, or when the wrapped list stops scrolling at its last
 * item. Both paths set loading and call the OnLoadMoreListener. loading blocks further requests
 * until a release with resetOnRelease set clears it.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.bounceview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadMoreView extends FrameLayout implements BounceLayout.PullListener, EdgeScrollListener.BottomListener {
    View child;
    /**
     * Sum of this gesture's pull steps; reset to 0 on every release.
     */
    int pullOffset;
    boolean pulling;
    BounceLayout bounceLayout;
    OnLoadMoreListener loadMoreListener;
    EdgeScrollListener scrollListener;

    boolean loadRequested;
    boolean loading;
    boolean resetOnRelease;
    boolean enabled;

    @Override
    public int onPull(int deltaY) {
        Log.i("Z#LoadMoreView", "onPull: "+enabled + loading + resetOnRelease);
        pulling = true;
        if (enabled && !loading) {
            pullOffset += deltaY;
            // The threshold is 5 dp, for example 10 px at density 2. The release hint is shown
            // only on the first crossing.
            if (pullOffset > dpToPx(5)) {
                if (!loadRequested) {
                    showReleaseHint();
                }
                loadRequested = true;
            }
        }
        // Returns 0, so the BounceLayout still moves the content by the full step.
        return 0;
    }

    @Override
    public void onRelease() {
        Log.i("Z#LoadMoreView", "onRelease: " + enabled + loading + resetOnRelease);
        pulling = false;
        // loadRequested is cleared here too, so a release that resets never starts a load itself.
        if (resetOnRelease) {
            resetOnRelease = false;
            loadRequested = false;
            loading = false;
        }
        if (loadRequested && !loading) {
            loading = true;
            showLoadingHint();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
        pullOffset = 0;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Holds at most one child, replacing any earlier one.
        removeAllViews();
        this.child = child;
        super.addView(child, index, params);
    }

    protected LoadMoreView() {
        super(null);
    }

    protected int dpToPx(int dp) {
        // Adds 0.5 before truncating, so the result is rounded to the nearest pixel.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5);
    }

    protected void showReleaseHint() {
        // Only a child tagged with this tag string is treated as the default TextView and given
        // the text.
        if (child != null && "Z#LoadMoreView".equals(child.getTag())) {
            ((TextView) child).setText("释放加载更多");
        }
    }

    protected void showLoadingHint() {
        if (child != null && "Z#LoadMoreView".equals(child.getTag())) {
            ((TextView) child).setText("正在加载数据...");
        }
    }

    @Override
    public void onBottomReached() {
        Log.i("Z#LoadMoreView","onScrollBottom: "+ enabled + loading);
        if (enabled && !loading) {
            loading = true;
            showLoadingHint();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        }
    }


    public void setBounceLayout(BounceLayout bounceLayout) {
        this.bounceLayout = bounceLayout;
        // scrollListener must be set before this call, and the host view found by the BounceLayout
        // is what gets registered. This view also becomes the bottom pull listener, replacing any
        // earlier one.
        scrollListener.attachTo(bounceLayout.getHostView());
        bounceLayout.setOnPullBottomListener(this);
    }

    public void setOnLoadMoreListener(LoadMoreView.OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(LoadMoreView loadMoreView);
    }
}
