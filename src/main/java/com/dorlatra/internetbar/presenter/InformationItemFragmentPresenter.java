/*
 * Presenter for an IInformationItemFragmentView that stores the injected Context and ApiClient and
 * exposes getGameInformation, which takes a page number, a page size and a type string.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.IInformationItemFragmentView;

import javax.inject.Inject;

public class InformationItemFragmentPresenter extends RxPresenter<IInformationItemFragmentView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public InformationItemFragmentPresenter(Context context, ApiClient api) {
        this.mContext = context;
        this.api = api;
    }

    public void getGameInformation(int page, int pageSize, String Type) {

    }
}
