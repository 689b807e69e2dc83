/*
 * Presenter for an InviteCodeView, built by injection with a Context and an ApiClient that it
 * keeps in fields; it adds no methods beyond those inherited from BasePresenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.InviteCodeView;

import javax.inject.Inject;

public class ContextApiPresenterB extends BasePresenter<InviteCodeView> {

    private Context context;
    private ApiClient api;

    @Inject
    public ContextApiPresenterB(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;

    }
}
