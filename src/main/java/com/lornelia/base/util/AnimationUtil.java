/*
 * Both slides move the view by its own height on the y axis over DURATION; slideToUp runs from one
 * height below up to its place, and slideToDown runs the reverse. Only the drawing moves, so the
 * view's layout position stays where it was.
 */
package com.lornelia.base.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in from below its place and out below it.
 */
public class AnimationUtil {

    /**
     * Length of each slide in milliseconds.
     */
    private static final long DURATION = 200;

    public interface AnimationEndListener {
        void onFinish();
    }

    public static void slideToUp(View view) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(DURATION);
        slide.setFillEnabled(true);
        // Fill-after keeps the view drawn at the end offset; without it the view would jump back
        // when the slide ends.
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    /** The listener is told once the view has left. */
    public static void slideToDown(View view, final AnimationEndListener listener) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(DURATION);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is allowed; the slide still runs.
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slide);
    }
}
