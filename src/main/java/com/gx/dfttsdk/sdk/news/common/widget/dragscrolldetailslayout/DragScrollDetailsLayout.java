/*
 * Stacks its first two children vertically, each the layout's full height, and switches between
 * them by scrolling itself by one height. onInterceptTouchEvent takes the gesture only when the
 * finger pulls past the end of the visible pane's scrollable content. onTouchEvent then drags the
 * layout and, on release, either switches panes or snaps back. The Scroller animates switches
 * through computeScroll. current records the pane shown, and the slide listener hears each change
 * of it.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dragscrolldetailslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two panes one above the other, each the layout's height: the article (upstairs) and the
 * comments (downstairs). Pulling up past the end of the article, by more than a fifth of the
 * height, brings the comments; pulling down at the top of the comments brings the article back.
 */
public class DragScrollDetailsLayout extends ViewGroup {

    public enum CurrentTargetIndex {
        UPSTAIRS,
        DOWNSTAIRS
    }

    public interface OnSlideDetailsListener {
        void onSlide(CurrentTargetIndex currentTargetIndex);
    }

    public interface DragStateListener {
        void onDragUp();

        void onDragDown();

        void onDragScrolled(CurrentTargetIndex index, int visibility);

        void onDragReset();
    }

    /**
     * For example, with a height of 2000 px a release more than 400 px from the pane's rest
     * position switches panes.
     */
    private static final float SWITCH_FRACTION = 0.2f;

    private final Scroller scroller;
    private final int touchSlop;
    private CurrentTargetIndex current = CurrentTargetIndex.UPSTAIRS;
    private boolean canToggleScroll = true;
    private boolean showHintView = true;
    private OnSlideDetailsListener slideListener;
    private DragStateListener dragStateListener;
    /**
     * downY anchors the drag offset for the whole gesture, while lastY, updated each move, gives
     * the finger's direction for onDragUp or onDragDown.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanToggleScroll(boolean can) {
        this.canToggleScroll = can;
    }

    /** Whether the drag is reported to the drag-state listener (which shows its hints). */
    public void setShowHintView(boolean show) {
        this.showHintView = show;
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.slideListener = listener;
    }

    public void setOnDragStatesChangeListener(DragStateListener listener) {
        this.dragStateListener = listener;
    }

    public CurrentTargetIndex getCurrentViewIndex() {
        return current;
    }

    public void scrollToDownstairs() {
        switchTo(CurrentTargetIndex.DOWNSTAIRS);
    }

    /** Same as {@link #scrollToDownstairs()}: the comments are downstairs. */
    public void scrollToComments() {
        scrollToDownstairs();
    }

    /** Back to the article. */
    public void resetScroll() {
        switchTo(CurrentTargetIndex.UPSTAIRS);
        if (showHintView && dragStateListener != null) {
            dragStateListener.onDragReset();
        }
    }

    private void switchTo(CurrentTargetIndex target) {
        // The rest positions are scrollY 0 for the article and scrollY equal to the height for the
        // comments. The scroll animates 300 ms from wherever the drag left it.
        int to = target == CurrentTargetIndex.DOWNSTAIRS ? getHeight() : 0;
        scroller.startScroll(0, getScrollY(), 0, to - getScrollY(), 300);
        invalidate();
        // The slide listener hears only a real change of pane, not a snap back.
        if (current != target) {
            current = target;
            if (slideListener != null) {
                slideListener.onSlide(target);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called on each frame while animating, and postInvalidate asks for the next frame until
        // the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the layout's own specs, and the layout takes the spec sizes,
        // so each pane fills it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = 0;
        // Only the first two children are laid out, the second starting one height below the
        // first, so extra children get no position.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, top, r - l, top + height);
            top += height;
        }
        // After a relayout, such as a height change, the comments stay in view. A running
        // animation is left alone.
        if (current == CurrentTargetIndex.DOWNSTAIRS && scroller.isFinished()) {
            scrollTo(0, height);
        }
    }

    private View pane(CurrentTargetIndex index) {
        int i = index == CurrentTargetIndex.UPSTAIRS ? 0 : 1;
        return i < getChildCount() ? getChildAt(i) : null;
    }

    /**
     * Checks the view and then its visible descendants recursively, so a scrollable child nested
     * inside a pane still blocks the switch.
     */
    private static boolean canScroll(View v, int direction) {
        if (v == null) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == VISIBLE && canScroll(c, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two panes, or toggling off, touches always go to the children.
        if (!canToggleScroll || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Takes the gesture only when moving up in the article with nothing left to
                    // scroll down, or moving down in the comments with nothing left to scroll up.
                    // Moves within touchSlop keep the previous decision.
                    dragging = (current == CurrentTargetIndex.UPSTAIRS && dy < 0 && !canScroll(pane(current), 1))
                            || (current == CurrentTargetIndex.DOWNSTAIRS && dy > 0 && !canScroll(pane(current), -1));
                }
                break;
            default:
                break;
        }
        // Once this returns true the rest of the gesture comes to onTouchEvent, and this method is
        // not asked again.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Returns true even when not dragging, so a touch that reaches the layout itself keeps
            // its gesture here.
            return true;
        }
        int base = current == CurrentTargetIndex.DOWNSTAIRS ? getHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive offset. For example, down at 1500 and now at
                // 1200 from the article gives scrollY 300, clamped between 0 and the height.
                int offset = (int) (downY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getHeight(), base + offset)));
                if (showHintView && dragStateListener != null) {
                    if (ev.getY() < lastY) {
                        dragStateListener.onDragUp();
                    } else {
                        dragStateListener.onDragDown();
                    }
                    dragStateListener.onDragScrolled(current, VISIBLE);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Distance from the rest position. For example, with a height of 2000, 450
                // switches panes and 300 snaps back.
                int moved = Math.abs(getScrollY() - base);
                if (moved > getHeight() * SWITCH_FRACTION) {
                    switchTo(current == CurrentTargetIndex.UPSTAIRS ? CurrentTargetIndex.DOWNSTAIRS : CurrentTargetIndex.UPSTAIRS);
                } else {
                    switchTo(current);
                }
                if (showHintView && dragStateListener != null) {
                    // GONE tells the listener the drag has ended, and current is already the pane
                    // after any switch.
                    dragStateListener.onDragScrolled(current, GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
