/*
 * Copies the animated float into the drawable's scale and asks it to redraw. The animator must be
 * built with ofFloat or the cast fails.
 */
package com.dorlatra.internetbar.ad;

import android.animation.ValueAnimator;

class CircleScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable target;

    CircleScaleListener(CircleLoadingDrawable target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.scale = (float) animation.getAnimatedValue();
        target.refresh();
    }
}
