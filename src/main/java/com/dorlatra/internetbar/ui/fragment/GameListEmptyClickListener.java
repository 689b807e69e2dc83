/*
 * ButterKnife's debounced base runs doClick only for clicks that do not follow another too
 * closely. Each such click calls clickEmptyView on the bound GameListFragment; the clicked view
 * itself is not used.
 */
package com.dorlatra.internetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the empty list view; forwards to GameListFragment.clickEmptyView.
 */
class GameListEmptyClickListener extends DebouncingOnClickListener {
    final GameListFragment$$ViewBinder binder;
    final GameListFragment target;

    GameListEmptyClickListener(GameListFragment$$ViewBinder binder, GameListFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clickEmptyView();
    }
}
