/*
 * Presenter for AccountView2 that sends account-link requests for the current user. Each method
 * reads the user name from UserInfo, calls ApiClient on the io scheduler and delivers to the main
 * thread. bindAccount and loginAccount are thin aliases for the two request methods, whose results
 * go to CommonResultSubscriber and CommonIndexSubscriber respectively.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.AccountView2;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<AccountView2> {

    private Context context;
    private ApiClient apiService;

    @Inject
    public LoginPresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Sends bindSSoLogin with the current user name, the phone, an empty third argument and
     * authType; the view gets the answer through showCommonResult.
     */
    public void verifyCode(String phone, int authType) {
        String username = UserInfo.getInstance().getUserName();
        Subscription unBindSubscription = apiService.bindSSoLogin(username, phone, "", authType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonResultSubscriber(this));
        addSubscription(unBindSubscription);
    }

    public void submitWithSignature(String phone, int authType) {
        String username = UserInfo.getInstance().getUserName();
        // The signature hashes the stored user name, the phone and authType joined as text, so
        // "u1", "555" and 2 give the input "u15552". The request itself uses the name from
        // UserInfo.getInstance.
        String sign = AppHelper.md5WithSalt(UserInfo.getSPUserName() + phone + authType);
        // authType also goes to CommonIndexSubscriber, so the view gets it back alongside the
        // unBind result.
        Subscription bindSubscription = apiService.unBind(username, phone, authType, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonIndexSubscriber(this, authType));
        addSubscription(bindSubscription);
    }

    public void bindAccount(String phone, int authType) {
        verifyCode(phone, authType);
    }

    public void loginAccount(String phone, int authType) {
        submitWithSignature(phone, authType);
    }

    /**
     * Fetches the SSO login list for the current user and shows it through LoginDateSubscriber.
     */
    public void loadLoginState() {
        String username = UserInfo.getInstance().getUserName();
        Subscription loginSubscription = apiService.getSSOLoginList(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginDateSubscriber(this));
        addSubscription(loginSubscription);
    }
}
