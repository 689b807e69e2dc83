/*
 * Hosts a single child view. When a vertical drag starts at an edge the content cannot scroll
 * past, it moves the child by a damped amount instead of letting it scroll, then animates it back
 * on release. dispatchTouchEvent runs the whole gesture: it tracks one pointer and picks a pull
 * direction once the drag passes the touch slop. While pulling it cancels the child's touch
 * stream, and when the pull ends it sends the child a new down event. Top and bottom PullListeners
 * hear each step and may absorb part of it. pullDirection and originalTop/originalBottom are
 * shared by the touch handling, onLayout and the rebound callback, which clears them once the
 * child is back at rest.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view.bounceview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class BounceLayout extends FrameLayout {
    PullListener topListener;
    PullListener bottomListener;
    ValueAnimator reboundAnimator;
    View child;
    boolean topEnabled = true;
    boolean bottomEnabled = true;
    /**
     * -1 means no pull, 1 a pull down from the top edge, 2 a pull up from the bottom edge.
     */
    int pullDirection = -1;
    View scrollTarget;
    /**
     * -1 means no rest position is recorded. It is set on the first pulling move and cleared when
     * the child returns to rest.
     */
    int originalTop = -1;
    int originalBottom;
    AnimationCallback animationCallback = new AnimationCallback();
    int touchSlop;
    float lastX;
    float lastY;
    /**
     * Index of the tracked pointer. It becomes -1 after a secondary pointer goes up, so the next
     * move re-anchors.
     */
    int pointerIndex;

    /**
     * Searches depth-first: returns the view itself if it is one of the listed scrolling types,
     * otherwise the first matching descendant, or null.
     */
    private View findScrollableView(View target) {
        View result;
        // Classes are matched by name, so a type that is not on the classpath simply does not
        // match.
        boolean candidate = isInstanceOfClass(target, "android.support.v7.widget.RecyclerView")
                || isInstanceOfClass(target, "android.support.v4.widget.NestedScrollView")
                || isInstanceOfClass(target, "android.webkit.WebView")
                || isInstanceOfClass(target, "android.widget.ScrollView")
                || isInstanceOfClass(target, "android.widget.AbsListView");
        if (candidate) return target;
        if (target instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target;
            for (int i = 0; i < parent.getChildCount(); i++) {
                result = findScrollableView(parent.getChildAt(i));
                if (result != null) return result;
            }
        }
        return null;
    }

    public BounceLayout(Context context) {
        this(context, null);
    }

    public BounceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reboundAnimator = new ValueAnimator();
        reboundAnimator.setDuration(300);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.addUpdateListener(animationCallback);
        reboundAnimator.addListener(animationCallback);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private View pickScrollTarget() {
        // Falls back to the direct child when no scrolling view was found or the one found is not
        // visible.
        return (scrollTarget != null && scrollTarget.getVisibility() == View.VISIBLE) ? scrollTarget : child;
    }

    private boolean canScrollInDirection(int direction) {
        View target = pickScrollTarget();
        // A direction of -1 asks whether the content can still scroll toward its top, 1 toward its
        // bottom.
        return target.canScrollVertically(direction);
    }

    private static boolean isInstanceOfClass(Object obj, String name) {
        try {
            Class<?> clazz = Class.forName(name);
            return clazz.isAssignableFrom(obj.getClass());
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (this.child != null) {
            throw new IllegalStateException("BounceLayout can host only one direct view");
        }
        super.addView(child, index, params);
        this.child = child;
        // scrollTarget may be null here, in which case pickScrollTarget uses the child.
        scrollTarget = findScrollableView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        int actionCode = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: {
                pointerIndex = ev.getActionIndex();
                lastX = ev.getX(pointerIndex);
                lastY = ev.getY(pointerIndex);
                // Cancelling leaves the child short of originalTop, so onAnimationEnd keeps
                // pullDirection and the next move continues the same pull from the current offset.
                if (reboundAnimator.isRunning()) reboundAnimator.cancel();
                // onPull(0) tells each listener that a new gesture has started without moving
                // anything.
                if (topListener != null) topListener.onPull(0);
                if (bottomListener != null) bottomListener.onPull(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Rebounds only if a pull actually moved the child. pullDirection stays set until
                // the animation ends at originalTop.
                if (pullDirection != -1 && originalTop != -1) {
                    reboundAnimator.setIntValues(child.getTop(), originalTop);
                    reboundAnimator.start();
                }
                if (topListener != null) topListener.onRelease();
                if (bottomListener != null) bottomListener.onRelease();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // After a secondary pointer lifts, the pointer at the current action index becomes
                // the tracked one.
                if (pointerIndex == -1) {
                    pointerIndex = ev.getActionIndex();
                    lastX = ev.getX(pointerIndex);
                    lastY = ev.getY(pointerIndex);
                }
                float x = ev.getX(pointerIndex);
                float y = ev.getY(pointerIndex);
                float dx = x - lastX;
                float dy = y - lastY;
                // Outside a pull the anchor is kept until the finger has moved beyond the touch
                // slop, so slow drags add up instead of being measured per event.
                if (pullDirection != -1 || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    lastX = x;
                    lastY = y;
                }
                // A direction is chosen only for mostly vertical drags past the slop. A downward
                // drag (dy > 0) starts a top pull only if the content cannot scroll further up; an
                // upward drag starts a bottom pull only if it cannot scroll further down.
                if (pullDirection == -1 && Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > touchSlop) {
                    if (topEnabled && dy > 0 && !canScrollInDirection(-1)) {
                        pullDirection = 1;
                    }
                    if (bottomEnabled && dy < 0 && !canScrollInDirection(1)) {
                        pullDirection = 2;
                    }
                    // The child gets a CANCEL so it drops its own drag handling while this layout
                    // moves it. The action is restored because the same event is used again below.
                    if (pullDirection != -1) {
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        child.dispatchTouchEvent(ev);
                        ev.setAction(action);
                    }
                }
                if (pullDirection != -1) {
                    // Records the rest position once per pull, giving the rebound and the edge
                    // checks a fixed reference.
                    if (originalTop == -1) {
                        originalTop = child.getTop();
                        originalBottom = child.getBottom();
                    }
                    // moved is how far the child already sits from rest in the pull direction.
                    int moved = pullDirection == 1
                            ? child.getTop() - originalTop
                            : originalBottom - child.getBottom();
                    int height = child.getHeight();
                    // the farther the view is already pulled, the stronger the damping
                    int res;
                    // Example: with height 1000 and moved 300, the second band applies, so a 50 px
                    // finger step gives res = 15. Once moved reaches the full height, the child
                    // stops moving.
                    if (moved < 0.25 * height) {
                        res = (int) (dy * 0.4);
                    } else if (moved < 0.5 * height) {
                        res = (int) (dy * 0.3);
                    } else if (moved < 0.75 * height) {
                        res = (int) (dy * 0.2);
                    } else if (moved < height) {
                        res = (int) (dy * 0.1);
                    } else {
                        res = 0;
                    }
                    // Each listener returns the part of the step it consumed, and subtracting it
                    // leaves only the remainder for the child. The bottom listener receives the
                    // step negated, so upward finger motion reaches it as positive values.
                    if (pullDirection == 1) {
                        if (topListener != null) {
                            res -= topListener.onPull(res);
                        }
                    } else {
                        if (bottomListener != null) {
                            res -= -bottomListener.onPull(-res);
                        }
                    }
                    child.offsetTopAndBottom(res);
                    // Dragging back past the rest position ends the pull.
                    if (pullDirection == 1 && child.getTop() < originalTop) {
                        pullDirection = -1;
                    }
                    if (pullDirection == 2 && child.getBottom() > originalBottom) {
                        pullDirection = -1;
                    }
                    // When the pull ends, the child snaps exactly to originalTop, the rest markers
                    // are cleared, and a DOWN is sent so the child starts a fresh gesture and
                    // scrolls normally from here.
                    if (pullDirection == -1) {
                        child.offsetTopAndBottom(originalTop - child.getTop());
                        originalTop = -1;
                        originalBottom = -1;
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_DOWN);
                        child.dispatchTouchEvent(ev);
                        ev.setAction(action);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = ev.getActionIndex();
                lastX = ev.getX(pointerIndex);
                lastY = ev.getY(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                pointerIndex = -1;
                break;
            }
            default:
                break;
        }
        // While pulling, the event is consumed here and not passed on to children.
        return pullDirection != -1 ? true : super.dispatchTouchEvent(ev);
    }

    public View getHostView() {
        return scrollTarget;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a pull the child keeps its offset position, which a normal layout pass would
        // otherwise reset.
        if (pullDirection != -1) {
            child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches while enabled so the rest of the gesture keeps arriving even if no
        // child takes the DOWN.
        return isEnabled() ? true : super.onTouchEvent(event);
    }

    public void setOnPullBottomListener(BounceLayout.PullListener pullListener) {
        this.bottomListener = pullListener;
    }

    public void setOnPullTopListener(BounceLayout.PullListener pullListener) {
        this.topListener = pullListener;
    }

    public interface PullListener {
        /**
         * Receives this step's offset and returns how much of it was consumed. It is called with 0
         * at the start of each gesture.
         */
        int onPull(int offsetDelta);

        void onRelease();
    }

    class AnimationCallback implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            // State is cleared only when the animation actually reached originalTop.
            int restPosition = (Integer) ((ValueAnimator) animation).getAnimatedValue();
            if (restPosition == originalTop) {
                BounceLayout.this.originalTop = -1;
                BounceLayout.this.originalBottom = -1;
                BounceLayout.this.pullDirection = -1;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int targetY = (Integer) animation.getAnimatedValue();
            // offsetTopAndBottom is relative, so the child is moved by the difference between its
            // current top and the animated top.
            int deltaY = targetY - BounceLayout.this.child.getTop();
            BounceLayout.this.child.offsetTopAndBottom(deltaY);
        }
    }
}
