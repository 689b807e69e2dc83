/*
 * Listens to the water layout's reset animation: it locks the layout while running, then zeroes
 * the radius, unlocks, and detaches every listener.
 */
package com.dorlatra.internetbar.task;

import android.animation.Animator;

class WaterResetAnimatorListener implements Animator.AnimatorListener {
    final WaterLinearLayout layout;

    WaterResetAnimatorListener(WaterLinearLayout target) {
        this.layout = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The radius goes back to zero so the effect is cleared when the reset ends.
        this.layout.setRadius(0.0f);
        this.layout.animationLocked = false;
        // Removing all listeners also removes this one, leaving the shared animator free for fresh
        // listeners on the next touch.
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
