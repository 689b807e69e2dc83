/*
 * Passes a click on to GameDetailActivity.onViewClicked after ButterKnife's debounce filter, so
 * several bound views can share one handler that branches on the tapped view.
 */
package com.dorlatra.internetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameDetailClickListener extends DebouncingOnClickListener {
    final GameDetailActivity$$ViewBinder binder;
    final GameDetailActivity activity;

    GameDetailClickListener(GameDetailActivity$$ViewBinder gameDetailActivity$$ViewBinder, GameDetailActivity gameDetailActivity) {
        this.binder = gameDetailActivity$$ViewBinder;
        this.activity = gameDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
