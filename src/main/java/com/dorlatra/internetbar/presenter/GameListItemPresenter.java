/*
 * Adds nothing to GameListPagePresenter but an @Inject constructor that passes both dependencies
 * up, so Dagger can build it.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;

import javax.inject.Inject;

/**
 * The game list page's presenter as the UI component builds it (GameListFragment's presenter type
 * is GameListPagePresenter).
 */
public class GameListItemPresenter extends GameListPagePresenter {

    @Inject
    public GameListItemPresenter(Context context, ApiClient api) {
        super(context, api);
    }
}
