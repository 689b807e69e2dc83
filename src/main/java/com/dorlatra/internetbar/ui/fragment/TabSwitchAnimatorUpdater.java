/*
 * Called on every animation frame to scale and fade the two game tabs according to the animator's
 * progress value. The fragment and the chosen index are fixed at construction.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;

/**
 * Grows the selected tab (index 0: standard, 1: high-end) from 1.0 to 1.2 and fades its marker in,
 * while the other tab shrinks back and its marker fades out.
 */
class TabSwitchAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final GameFragment fragment;
    final int index;

    TabSwitchAnimatorUpdater(GameFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames can arrive after the views are unbound. Skipping the frame here avoids touching
        // released views.
        if (fragment.rlMaking == null || fragment.rlHighMatch == null) {
            return;
        }
        // The animator must produce Float values, expected to run from 0 to 1. Any other value
        // type fails this cast.
        float value = (Float) animation.getAnimatedValue();
        // At value 0.5 both scales are 1.1, and at 1 the selected tab is at 1.2 and the other is
        // back at 1.0. The two tabs always sum to 2.2.
        float grow = 1f + 0.2f * value;
        float shrink = 1.2f - 0.2f * value;
        float selectedScale = grow, otherScale = shrink;
        // Index 0 picks the standard tab, and every other index is treated as the high-end tab.
        ViewCompat.setScaleX(index == 0 ? fragment.rlMaking : fragment.rlHighMatch, selectedScale);
        ViewCompat.setScaleY(index == 0 ? fragment.rlMaking : fragment.rlHighMatch, selectedScale);
        ViewCompat.setScaleX(index == 0 ? fragment.rlHighMatch : fragment.rlMaking, otherScale);
        ViewCompat.setScaleY(index == 0 ? fragment.rlHighMatch : fragment.rlMaking, otherScale);
        // The markers cross-fade: the selected one goes to full alpha as the other goes to 0.
        ViewCompat.setAlpha(index == 0 ? fragment.viewMakingTwo : fragment.viewHighMatchTwo, value);
        ViewCompat.setAlpha(index == 0 ? fragment.viewHighMatchTwo : fragment.viewMakingTwo, 1 - value);
    }
}
