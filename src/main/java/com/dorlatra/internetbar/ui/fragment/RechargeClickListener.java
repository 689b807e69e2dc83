/*
 * Holds the binder and fragment given to it, and passes every click that clears the debounce on to
 * that fragment with the clicked view.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the game page's tv_recharge; forwards to GameFragment.onViewClicked.
 */
class RechargeClickListener extends DebouncingOnClickListener {
    final GameFragment$$ViewBinder binder;
    final GameFragment target;

    RechargeClickListener(GameFragment$$ViewBinder binder, GameFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Invoked by DebouncingOnClickListener.onClick only for clicks it does not discard as
        // repeats.
        target.onViewClicked(view);
    }
}
