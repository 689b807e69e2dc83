/*
 * Presenter for an InfoDetailView that only stores an injected Context and ApiClient and defines
 * no operations of its own.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.InfoDetailView;

import javax.inject.Inject;

public class CommitPresenter extends BasePresenter<InfoDetailView> {
    private Context context;
    private ApiClient apiService;

    /**
     * Both dependencies are supplied by the injection framework through this constructor.
     */
    @Inject
    public CommitPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }
}
