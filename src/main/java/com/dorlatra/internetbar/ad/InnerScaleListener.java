/*
 * Copies the animated float into the drawable's innerScale and asks it to redraw. The animator
 * must be built with ofFloat or the cast fails.
 */
package com.dorlatra.internetbar.ad;

import android.animation.ValueAnimator;

class InnerScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable target;

    InnerScaleListener(CircleLoadingDrawable target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.innerScale = (float) animation.getAnimatedValue();
        target.refresh();
    }
}
