/*
 * Presenter for an IInforDateilView that keeps the Context and ApiClient given to its injectable
 * constructor, adding no methods of its own beyond RxPresenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.IInforDateilView;

import javax.inject.Inject;

public class InforDetailPresenter extends RxPresenter<IInforDateilView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public InforDetailPresenter(Context context, ApiClient api) {
        this.mContext = context;
        this.api = api;
    }
}
