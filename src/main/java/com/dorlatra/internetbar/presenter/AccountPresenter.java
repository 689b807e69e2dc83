/*
 * Starts login requests for a LoginView. Each method calls ApiClient, runs the request on the io
 * scheduler, delivers the result on the Android main thread and hands it to a subscriber that
 * updates the view. Every Subscription is registered through addSubscription from BasePresenter.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.view.LoginView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter extends BasePresenter<LoginView> {

    private Context context;
    private ApiClient apiService;

    @Inject
    public AccountPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Delegates straight to submitUserInfo, so both entry points share the ssologin request and
     * AccountInfoSubscriber.
     */
    public void submitThirdPartyLogin(UserInfo userInfo, int authType) {
        submitUserInfo(userInfo, authType);
    }

    public void submitUserInfo(UserInfo userInfo, int authType) {
        Subscription authSubscription = apiService.ssologin(userInfo, authType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountInfoSubscriber(this));
        addSubscription(authSubscription);
    }

    /**
     * Unlike submitUserInfo, this sends phone and code to login and reports through
     * UserInfoObserver rather than AccountInfoSubscriber.
     */
    public void submitCredentials(String phone, String code) {
        Subscription authSubscription = apiService.login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoObserver(this));
        addSubscription(authSubscription);
    }
}
