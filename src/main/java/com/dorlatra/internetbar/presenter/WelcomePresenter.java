/*
 * Presenter for a welcome view that only stores the Context and ApiClient given to its injecting
 * constructor; it adds no methods beyond those of RxPresenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.IWelcomeView;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<IWelcomeView> {


    private Context mContext;
    private ApiClient api;

    @Inject
    public WelcomePresenter(Context context, ApiClient api) {
        mContext = context;
        this.api = api;
    }

}
