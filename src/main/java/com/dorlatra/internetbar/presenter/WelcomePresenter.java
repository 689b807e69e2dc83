package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.Api;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.IWelcomeView;

import javax.inject.Inject;

/**
 * Presenter for the welcome screen; it holds a context and api but has no methods of its own.
 */
public class WelcomePresenter extends RxPresenter<IWelcomeView> {


    private Context mContext;
    private Api api;

    @Inject
    public WelcomePresenter(Context context, Api api) {
        mContext = context;
        this.api = api;
    }

}
