/*
 * Keeps the binder and fragment it was built with, and hands every click that gets past the
 * debounce to that fragment along with the clicked view.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the game page's iv_head; forwards to GameFragment.onViewClicked.
 */
class HeadClickListener extends DebouncingOnClickListener {
    final GameFragment$$ViewBinder binder;
    final GameFragment target;

    HeadClickListener(GameFragment$$ViewBinder binder, GameFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reached only through DebouncingOnClickListener.onClick, which drops clicks that come
        // while an earlier one is still being debounced.
        target.onViewClicked(view);
    }
}
