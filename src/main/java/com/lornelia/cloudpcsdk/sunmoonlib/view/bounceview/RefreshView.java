/*
 * Header view whose height grows with a top pull of a BounceLayout and drives a small state
 * machine. state is 0 before any pull, 1 once pulled, and 2 after a release past the child's full
 * height. On release, the header either starts a refresh and keeps the child showing, or collapses
 * to its top padding; heightAnimator animates the height in both cases. The measured height comes
 * from the layout params or otherwise from the top padding, so the header starts collapsed. onPull
 * returns the part of each step it absorbed into its own height.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.bounceview;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RefreshView extends FrameLayout implements BounceLayout.PullListener {
    ValueAnimator heightAnimator;
    BounceLayout bounceLayout;
    OnRefreshListener refreshListener;
    View child;
    int state;
    boolean pulling;

    protected RefreshView() {
        super(null);
        heightAnimator = new ValueAnimator();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public int onPull(int deltaY) {
        pulling = true;
        // A new pull stops any height animation so the two do not both write the layout params.
        cancelAnimation();
        if (deltaY == 0) return 0;
        int paddingTop = getPaddingTop();
        int childHeight = child.getHeight();
        int currentHeight = getHeight();
        // The header never shrinks below its padding, or below padding plus child height while
        // refreshing. Example: padding 0, child 120, height 150 while refreshing, and a step of
        // -50 is clipped to -30.
        int minHeight = paddingTop + (state == 2 ? childHeight : 0);
        if (currentHeight + deltaY < minHeight) {
            deltaY = minHeight - currentHeight;
        }
        setHeight(getHeight() + deltaY);
        if (state == 0) {
            state = 1;
        }
        if (state == 1) {
            // progress uses the height before this step. With a 120 px child, 60 px above the
            // padding gives 0.5, and anything over 120 gives 1.
            int height = currentHeight - paddingTop;
            float progress = 1.0f;
            if (height <= childHeight) {
                if (childHeight <= 0) {
                    progress = 0f;
                } else {
                    progress = height / (childHeight * 1.0f);
                }
            }
            updatePullHint(deltaY, progress);
        }
        // Returns the possibly clipped step, which BounceLayout subtracts from the content's own
        // move.
        return deltaY;
    }

    @Override
    public void onRelease() {
        pulling = false;
        int minHeight = getPaddingTop();
        int childHeight = child.getHeight();
        int currentHeight = getHeight() - minHeight;
        // A refresh starts only from state 1 and only past the child's full height. Otherwise
        // state is left as it is and the header collapses.
        if (state == 1 && currentHeight > childHeight) {
            state = 2;
            showRefreshingHint();
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
        // While refreshing the child's height stays visible; otherwise the header shrinks back to
        // just the padding.
        minHeight += state == 2 ? childHeight : 0;
        animateHeightTo(minHeight);
    }

    protected void updatePullHint(int deltaY, float progress) {
        if (child != null && "Z#RefreshView".equals(child.getTag())) {
            ((TextView) child).setText(progress >= 1.0f ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        removeAllViews();
        this.child = child;
        super.addView(child, index, params);
        // Bottom gravity keeps the child at the revealed lower edge as the header grows.
        setGravity(Gravity.BOTTOM);
    }

    protected final void cancelAnimation() {
        if (heightAnimator.isRunning()) heightAnimator.cancel();
    }

    protected final void animateHeightTo(int targetHeight) {
        heightAnimator.setIntValues(getHeight(), targetHeight);
        heightAnimator.start();
    }

    public int getRefreshState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an unspecified height, so child.getHeight gives the child's
        // full size even while the header is shorter.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Only a positive explicit height counts. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so both fall back to the top padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getPaddingTop());
    }

    protected void showRefreshingHint() {
        if (child != null && "Z#RefreshView".equals(child.getTag())) {
            ((TextView) child).setText("正在刷新...");
        }
    }

    public void setBounceLayout(BounceLayout bounceLayout) {
        this.bounceLayout = bounceLayout;
        bounceLayout.setOnPullTopListener(this);
    }

    protected final void setGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        lp.gravity = gravity;
        child.setLayoutParams(lp);
    }

    protected final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Requires layout params to be already set, that is, the view has been added to a parent.
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh(RefreshView refreshView);
    }
}
