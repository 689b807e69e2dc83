/*
 * Fetches recharge info for the stored user name on the IO scheduler and delivers it to
 * RechargeObserver on the main thread. No cache is used, so every call goes to the network.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.view.RechargeView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public RechargePresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    public void loadRechargeInfo(){
        Subscription subscription = apiService.getRechargeInfos(UserInfo.getSPUserName()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RechargeObserver(this));

        // Handed to the base presenter's addSubscription.
        addSubscription(subscription);
    }
}
