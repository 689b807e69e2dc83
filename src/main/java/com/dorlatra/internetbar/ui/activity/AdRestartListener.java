/*
 * Animator listener that, when the animation ends and the activity has at least one game ad, posts
 * a GameAdRotateTask on the activity's handler. With a null or empty ad list nothing is posted, so
 * no further rotation is scheduled from here.
 */
package com.dorlatra.internetbar.ui.activity;

import android.animation.Animator;

class AdRestartListener implements Animator.AnimatorListener {
    final Win10FadeRunnable holder;

    AdRestartListener(Win10FadeRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (holder.activity.gameAds != null && holder.activity.gameAds.size() > 0) {

            GameAdRotateTask task = new GameAdRotateTask(this);
            // postDelayed takes milliseconds, so the task runs about 100 ms after the animation
            // finishes.
            holder.activity.handler.postDelayed(task, 100);

        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    ;
}
