/*
 * Presenter for the game detail screen that holds the injected context and API client; Dagger
 * builds it through the @Inject constructor.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.InviteCodeView;

import javax.inject.Inject;

/**
 * Presenter of a game's detail screen; the game comes with the intent and starting it goes through
 * AppHelper, so it makes no requests of its own.
 */
public class GameDetailPresenter extends BasePresenter<InviteCodeView> {
    private Context context;
    private ApiClient api;

    /**
     * Both arguments come from the object graph; the Context can be the instance AppModule
     * provides.
     */
    @Inject
    public GameDetailPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }
}
