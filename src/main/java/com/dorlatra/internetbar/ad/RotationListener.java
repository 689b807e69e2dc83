/*
 * Copies the animated float into the drawable's rotation and asks it to redraw. The animator must
 * be built with ofFloat or the cast fails.
 */
package com.dorlatra.internetbar.ad;

import android.animation.ValueAnimator;

class RotationListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleLoadingDrawable target;

    RotationListener(CircleLoadingDrawable target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.rotation = (float) animation.getAnimatedValue();
        target.refresh();
    }
}
