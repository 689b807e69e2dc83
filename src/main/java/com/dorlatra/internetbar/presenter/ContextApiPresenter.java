/*
 * Presenter for an ApiView, built by injection with a Context and an ApiClient that it stores;
 * beyond what BasePresenter supplies it defines no behaviour.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.ApiView;

import javax.inject.Inject;

public class ContextApiPresenter extends BasePresenter<ApiView> {

    private Context context;
    private ApiClient api;

    @Inject
    public ContextApiPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }
}
