/*
 * Starts five network requests for an AccountView, each wired the same way: one ApiClient call
 * runs on the IO scheduler, its result is delivered on the Android main thread, and a dedicated
 * observer in this package turns it into a single view call. Each subscription is handed to
 * addSubscription from BasePresenter. The observers read the inherited view field and skip their
 * work while it is null.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.view.AccountView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActionPresenter extends BasePresenter<AccountView> {

    private Context context;
    private ApiClient api;

    @Inject
    public ActionPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;
    }

    /**
     * sendVerifyCode results reach the view through ActionResultObserver and showResult.
     */
    public void fetchActionByType(String account, int type) {
        addSubscription(api.sendVerifyCode(account, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionResultObserver(this)));
    }

    /**
     * registByPhone yields a UserInfo, which ActionUserInfoObserver passes to showUserInfo.
     */
    public void fetchUserByAccount(String account, String password) {
        addSubscription(api.registByPhone(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionUserInfoObserver(this)));
    }

    public void submitActionWithType(String account, String verifyCode, int typeOfAction) {
        // Besides the arguments, the request carries the user name from UserInfo.getSPUserName,
        // read at the moment this method runs; ActionCommonObserver passes the result to
        // showCommon.
        addSubscription(api.verifyCode(account, verifyCode, typeOfAction, UserInfo.getSPUserName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionCommonObserver(this)));
    }

    public void submitDetailedAction(String ssoToken, String identity, String extraInfo, int loginType) {
        // The bindSSoLogin result reaches showDetail through ActionDetailObserver.
        addSubscription(api.bindSSoLogin(ssoToken, identity, extraInfo, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDetailObserver(this)));
    }

    public void fetchByParam(String account, String verifyCode) {
        // resetPassword yields a UserInfo, shown through showUser by ActionUserObserver.
        addSubscription(api.resetPassword(account,verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionUserObserver(this)));
    }
}
