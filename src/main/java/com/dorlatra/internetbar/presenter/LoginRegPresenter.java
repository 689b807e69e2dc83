/*
 * Runs the login requests for a login/register screen. doLogin sends a name and password, and
 * ssologin sends an existing UserInfo with a sign-in type; both go through the same RxJava
 * pipeline. The ApiClient observable is subscribed on the io scheduler and observed on the Android
 * main thread, so every view callback runs on the UI thread. A non-null UserInfo reaches the view
 * through loginSuccess, a null result or an error reaches it through showError, and normal
 * completion reaches it through complete. Each subscription is handed to the RxPresenter base
 * through addSubscrebe.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.view.ILoginRegView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginRegPresenter extends RxPresenter<ILoginRegView> {

    private Context mContext;

    private ApiClient api;

    @Inject
    public LoginRegPresenter(Context mContext, ApiClient api) {
        this.mContext = mContext;
        this.api = api;
    }

    /**
     * 执行登录
     * @param userName
     * @param password
     */
    public void doLogin(String userName, String password) {


        Observable<UserInfo> fromNetWork = api.login(userName, password);
        Observable<UserInfo> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfo>() {
            @Override
            public void onNext(UserInfo mInfo) {

                // A null UserInfo is treated as a failure, the same as an error. Each callback
                // checks mView because it runs after the request returns, and the view field may
                // be null by then.
                if (mInfo != null && mView != null) {
                    mView.loginSuccess(mInfo);
                }else{
                    if(mView != null){
                        mView.showError();
                    }
                }

            }

            @Override
            public void onCompleted() {

                if (mView != null) {
                    mView.complete();
                }
            }

            // By the Rx contract onCompleted does not follow onError, so on this path the view
            // gets showError without a later complete.
            @Override
            public void onError(Throwable e) {

                if (mView != null) {
                    mView.showError();
                }

            }
        });

        // Hands the subscription to the RxPresenter base; without this the presenter keeps no
        // reference to the running request.
        addSubscrebe(rxSubscription);
    }

    /**
     * Uses the same pipeline and view callbacks as doLogin. Only the source differs: api.ssologin,
     * with the UserInfo and SSOType passed through unchanged.
     */
    public void ssologin(UserInfo info, int SSOType) {

        Observable<UserInfo> fromNetWork = api.ssologin(info, SSOType);
        Observable<UserInfo> observable = fromNetWork.subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfo>() {
            @Override
            public void onNext(UserInfo mInfo) {

                if (mInfo != null&&mView != null) {
                    mView.loginSuccess(mInfo);
                }else{
                    if(mView != null){
                        mView.showError();
                    }
                }

            }

            @Override
            public void onCompleted() {

                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (mView != null) {
                    mView.showError();
                }

            }
        });

        addSubscrebe(rxSubscription);
    }
}
