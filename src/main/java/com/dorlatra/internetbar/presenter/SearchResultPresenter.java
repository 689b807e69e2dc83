/*
 * Presenter for a SearchResultView that keeps an injected Context and ApiClient; handleGroupResult
 * has an empty body and does nothing when called.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.view.SearchResultView;

import javax.inject.Inject;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public SearchResultPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public void handleGroupResult(int groupId, int groupLevel, String groupTime){

    }
}
