/*
 * Stores the binder and target given at construction, and passes each click that survives the
 * debounce to the target with the view that was clicked.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the game page's rl_high_match; forwards to GameFragment.onViewClicked.
 */
class HighMatchClickListener extends DebouncingOnClickListener {
    final GameFragment$$ViewBinder binder;
    final GameFragment target;

    HighMatchClickListener(GameFragment$$ViewBinder binder, GameFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Called from DebouncingOnClickListener.onClick only when the click is not dropped as a
        // repeat.
        target.onViewClicked(view);
    }
}
