package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.Api;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.IInforDateilView;

import javax.inject.Inject;

/**
 * Presenter for the information detail screen. It holds only its injected Context and Api.
 */
public class InforDetailPresenter extends RxPresenter<IInforDateilView> {
    private Context mContext;
    private Api api;

    @Inject
    public InforDetailPresenter(Context context, Api api) {
        this.mContext = context;
        this.api = api;
    }
}
