/*
 * Listens to the water layout's touch animation, locking the layout while it runs and, at its end,
 * either starting the animator again or detaching its listeners.
 */
package com.dorlatra.internetbar.task;

import android.animation.Animator;
import android.view.MotionEvent;

class WaterTouchAnimatorListener implements Animator.AnimatorListener {
    final MotionEvent event;
    final WaterLinearLayout layout;

    WaterTouchAnimatorListener(WaterLinearLayout target, MotionEvent motionEvent) {
        this.layout = target;
        this.event = motionEvent;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.animationLocked = false;
        // Action 3 is ACTION_CANCEL and 1 is ACTION_UP; when the captured event is a release or
        // cancel, the animator starts again and its listeners stay attached.
        if (this.event.getActionMasked() == 3 || this.event.getActionMasked() == 1) {
            this.layout.animator.start();
            return;
        }
        // Any other action, such as a held press, leaves the animator stopped and clears its
        // listeners.
        this.layout.animator.removeAllListeners();
        this.layout.animator.removeAllUpdateListeners();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.layout.animationLocked = true;
    }
}
