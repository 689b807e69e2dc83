/*
 * Holds an injected Context and ApiClient, and on load() asks the attached view to show itself.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.view.ICloudPCActivityView;

import javax.inject.Inject;

public class CloudPCActivityPresenter extends RxPresenter<ICloudPCActivityView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public CloudPCActivityPresenter(Context context, ApiClient api) {
        this.mContext = context;
        this.api = api;
    }

    public void load() {
        // mView is dereferenced without a null check, so load must only be called while a view is
        // attached.
        mView.showView();
    }

    long lastTime;

}
