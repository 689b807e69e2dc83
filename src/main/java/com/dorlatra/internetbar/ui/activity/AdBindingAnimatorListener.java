/*
 * Animator listener that, when the animation ends, makes the ad view clickable by attaching a
 * GameAdClickListener built from this listener. It reaches the activity through the
 * Win10FadeRunnable it holds.
 */
package com.dorlatra.internetbar.ui.activity;

import android.animation.Animator;

class AdBindingAnimatorListener implements Animator.AnimatorListener {
    final Win10FadeRunnable holder;

    AdBindingAnimatorListener(Win10FadeRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        // This runs on every animation end, and a view holds only one click listener, so each new
        // GameAdClickListener replaces the previous one.
        holder.activity.adView.setOnClickListener(new GameAdClickListener(this));

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    ;
}
