/*
 * Presenter for an InjectedView that holds an injected Context and ApiClient; handleResult has an
 * empty body, so calling it has no effect.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.InjectedView;

import javax.inject.Inject;

public class InjectedViewPresenter extends BasePresenter<InjectedView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public InjectedViewPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public void handleResult(int groupId, int groupLevel, String groupTime){

    }
}
