/*
 * Presenter for a search view, built with an injected Context and ApiClient. handleGroupResult
 * passes its page index, page size and name, unchanged and in the same order, to
 * getGameInformation.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.ISearchView;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<ISearchView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public SearchPresenter(Context context, ApiClient api) {
        mContext = context;
        this.api = api;
    }

    public void handleGroupResult(int pageIndex,int pageSize,String name) {
        getGameInformation(pageIndex, pageSize, name);
    }

    public void getGameInformation(int pageIndex,int pageSize,String name) {

    }
}
