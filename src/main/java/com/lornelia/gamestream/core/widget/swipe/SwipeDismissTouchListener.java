/*
 * Tracks a horizontal swipe on one view. ACTION_DOWN asks canDismiss and only then obtains a
 * VelocityTracker, ACTION_MOVE drags and fades the view once past the touch slop, and ACTION_UP
 * either animates it off to the side and calls onDismiss or animates it back. The tracker doubles
 * as the sign that this gesture is being followed, and resetTracking recycles it and clears the
 * swipe state after every finished or cancelled gesture. Most branches return false, so the view's
 * own touch handling still runs.
 */
package com.lornelia.gamestream.core.widget.swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a view be swiped away sideways: past half its width (or a fast fling) it slides out and
 * the callbacks hear of it; otherwise it slides back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    private final View view;
    private final Object token;
    private final DismissCallbacks callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final long animationTime;
    private float downX;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        this.slop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum fling speed, in pixels per second; a scaled minimum of
        // 50 gives 800.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.animationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.offsetLocation(view.getTranslationX(), 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                // A token that cannot be dismissed gets no tracker, so the later events of this
                // gesture are ignored.
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                // Taking over the gesture also stops a scrolling parent from intercepting the rest
                // of it.
                if (Math.abs(deltaX) > slop) {
                    swiping = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    // Fades with distance: on a view 400 wide, a 100 pixel drag gives alpha 0.75
                    // and a drag of 400 or more gives 0.
                    view.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / view.getWidth()));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                // 1000 makes the velocity pixels per second, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000);
                float dx = event.getRawX() - downX;
                // On a view 400 wide, a release more than 200 pixels from the start dismisses; a
                // shorter one dismisses only if a swipe was under way and the fling was fast
                // enough.
                boolean dismiss = Math.abs(dx) > view.getWidth() / 2f
                        || (swiping && Math.abs(velocityTracker.getXVelocity()) > minFlingVelocity);
                if (dismiss) {
                    // The view leaves on the side it was dragged toward, one full width away.
                    final float target = dx > 0 ? view.getWidth() : -view.getWidth();
                    view.animate().translationX(target).alpha(0).setDuration(animationTime)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // onDismiss runs after the slide ends; translation and alpha
                                    // are then restored so a reused view shows again.
                                    callbacks.onDismiss(view, token);
                                    view.setTranslationX(0);
                                    view.setAlpha(1f);
                                }
                            });
                } else if (swiping) {
                    view.animate().translationX(0).alpha(1).setDuration(animationTime);
                }
                // Cleared at once, while the animation still runs, so the next ACTION_DOWN starts
                // fresh.
                resetTracking();
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    view.animate().translationX(0).alpha(1).setDuration(animationTime);
                    resetTracking();
                }
                return false;
            default:
                return false;
        }
    }

    private void resetTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        downX = 0;
        swiping = false;
    }
}
