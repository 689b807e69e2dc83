/*
 * Forwards a debounced click to GameDetailActivity.onViewClicked, which receives the tapped view
 * and branches on its id; DebouncingOnClickListener drops rapid repeat taps before they reach it.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameDetailBinderClickListener extends DebouncingOnClickListener {
    final GameDetailActivity$$ViewBinder binder;
    final GameDetailActivity activity;

    GameDetailBinderClickListener(GameDetailActivity$$ViewBinder gameDetailActivity$$ViewBinder, GameDetailActivity gameDetailActivity) {
        this.binder = gameDetailActivity$$ViewBinder;
        this.activity = gameDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
