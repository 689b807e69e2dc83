package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

/**
 * Animation helper functions for view transitions
 */
public class ViewAnimationHelper {
    /**
     * Animate view swap between old and new views
     *
     * @param oldView    The view to hide after the animation
     * @param newView    The view to animate in
     * @param startX     Starting X position
     * @param endX       Ending X position
     * @param startY     Starting Y position
     * @param endY       Ending Y position
     * @param alphaKeys  Alpha animation keyframe values (9 values)
     */
    public static void animateViewSwap(final View oldView,
                                        final View newView,
                                        float startX,
                                        float endX,
                                        float startY,
                                        float endY,
                                        float[] alphaKeys) {
        // Both views must be non-null, or nothing is animated and newView's visibility is left as
        // it was.
        if (ObjectUtils.isNull(oldView) || ObjectUtils.isNull(newView)) {
            return;
        }

        // newView is made visible before any animator runs, so it is on screen for the first frame
        // of the translation and alpha tracks.
        newView.setVisibility(View.VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(newView, "translationX", startX, endX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView, "translationY", startY, endY);
        // Exactly nine alpha keyframes are read, spread evenly over the 500 ms. An array shorter
        // than nine throws ArrayIndexOutOfBoundsException, and entries past index 8 are ignored.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(newView, "alpha",
                alphaKeys[0], alphaKeys[1], alphaKeys[2], alphaKeys[3],
                alphaKeys[4], alphaKeys[5], alphaKeys[6], alphaKeys[7], alphaKeys[8]);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        // All three animators share this 500 ms duration because the set's duration overrides each
        // child's own.
        animatorSet.setDuration(500);
        animatorSet.start();
        // The listener is attached after start(). That works because the end callback fires on a
        // later frame, not during start().
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (oldView == null) {
                    return;
                }
                // oldView is hidden 300 ms after the animation ends, so it is gone about 800 ms
                // after the call. A cancelled animation still reaches onAnimationEnd, so the hide
                // happens then too.
                oldView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oldView.setVisibility(View.GONE);
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Animate view swap between old and new views, same animation as {@link #animateViewSwap}
     *
     * @param oldView     The view to hide after the animation
     * @param newView     The view to animate in
     * @param startX      Starting X position
     * @param endX        Ending X position
     * @param startY      Starting Y position
     * @param endY        Ending Y position
     * @param alphaKeys   Alpha animation keyframe values (9 values)
     */
    public static void animateViewSwapAlt(final View oldView,
                                   final View newView,
                                   float startX,
                                   float endX,
                                   float startY,
                                   float endY,
                                   float[] alphaKeys) {
        // This method behaves exactly like animateViewSwap: same null guard, nine-keyframe alpha,
        // 500 ms set and 300 ms delayed hide.
        if (ObjectUtils.isNull(oldView) || ObjectUtils.isNull(newView)) {
            return;
        }

        newView.setVisibility(View.VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(newView, "translationX", startX, endX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView, "translationY", startY, endY);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(newView, "alpha",
                alphaKeys[0], alphaKeys[1], alphaKeys[2], alphaKeys[3],
                alphaKeys[4], alphaKeys[5], alphaKeys[6], alphaKeys[7], alphaKeys[8]);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (oldView == null) {
                    return;
                }
                oldView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oldView.setVisibility(View.GONE);
                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /** Same as {@link #animateViewSwap}: the night panel's part of the day/night switch. */
    public static void animateNight(View oldView, View newView, float startX, float endX, float startY, float endY, float[] alphaKeys) {
        animateViewSwap(oldView, newView, startX, endX, startY, endY, alphaKeys);
    }

    /** Same as {@link #animateViewSwapAlt}: the day panel's part of the day/night switch. */
    public static void animateDayLight(View oldView, View newView, float startX, float endX, float startY, float endY, float[] alphaKeys) {
        animateViewSwapAlt(oldView, newView, startX, endX, startY, endY, alphaKeys);
    }
}
