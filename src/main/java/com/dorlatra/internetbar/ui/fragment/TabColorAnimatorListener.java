/*
 * Recolours the four tab labels when the tab-switch animation ends. The fragment and the chosen
 * tab index are fixed at construction.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

import com.dorlatra.internetbar.R;

/**
 * When the tab switch ends, the selected tab's texts take the highlight colour and the other
 * tab's texts the plain one.
 */
class TabColorAnimatorListener extends AnimatorListenerAdapter {
    final GameFragment fragment;
    final int index;

    TabColorAnimatorListener(GameFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the fragment has left its activity or lost its bound views,
        // so both are checked before any colour is read or set.
        if (fragment.getActivity() == null || fragment.tvMaking == null) {
            return;
        }
        int selected = ContextCompat.getColor(fragment.getActivity(), R.color.game_tab_selected);
        int normal = ContextCompat.getColor(fragment.getActivity(), R.color.game_tab_normal);
        // Index 0 highlights the standard tab's two labels and index 1 the high-end tab's two. Any
        // other index leaves all four in the normal colour.
        fragment.tvMaking.setTextColor(index == 0 ? selected : normal);
        fragment.tvMakingDes.setTextColor(index == 0 ? selected : normal);
        fragment.tvHighMatch.setTextColor(index == 1 ? selected : normal);
        fragment.tvHighMatchDes.setTextColor(index == 1 ? selected : normal);
    }
}
