/*
 * Presenter for a GameListView that holds an injected Context and ApiClient and defines no
 * operations of its own.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.GameListView;

import javax.inject.Inject;

public class GameListPagePresenter extends BasePresenter<GameListView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public GameListPagePresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }
}
