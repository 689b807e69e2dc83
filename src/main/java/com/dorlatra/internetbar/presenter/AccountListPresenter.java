/*
 * Fetches the current user's single-sign-on login list and binds a third-party login to that user.
 * Both calls go through ApiClient with a user name read from SpUtils under the key "mUserName".
 * Each method follows the same path: the request observable is subscribed on the io scheduler, and
 * results are delivered on the Android main thread. The Observer then forwards them to the view
 * held in mView, and the subscription is passed to addSubscrebe from RxPresenter. The view is
 * checked for null before every callback, so a result that arrives with no view attached is
 * dropped.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.LoginDate;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.AccountListView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountListPresenter extends RxPresenter<AccountListView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public AccountListPresenter(Context context, ApiClient api) {
        this.mContext = context;
        this.api = api;
    }

    /**
     * Under RxJava 1 a normal response calls onNext and then onCompleted, so the view sees
     * getListSuccess followed by complete. A failed request calls only onError, so the view sees
     * showError and never complete.
     */
    public void getSSOLoginList() {
        String userName = SpUtils.getInstance().getString("mUserName");
        // The stored user name is read on each call, so a change saved in SpUtils between calls is
        // picked up by the next request.
        Observable<LoginDate> fromNetWork = api.getSSOLoginList(userName);

        Observable<LoginDate> info = fromNetWork
                .subscribeOn(Schedulers.io());

        Subscription rxSubscription = info
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginDate>() {
                    @Override
                    public void onNext(LoginDate mInfo) {
                        // A null item still counts as a delivered value: the view gets showError
                        // here and then complete from onCompleted, unlike the error path.
                        if (mInfo != null) {
                            // 获取数据成功
                            if (mView != null) {
                                mView.getListSuccess(mInfo);
                            }
                        } else {
                            if (mView != null) {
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
                        // The network or mapping failure itself is not passed on; the view only
                        // learns that something went wrong.
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }


    /**
     * Sends openId and SSOType together with the stored user name, and always passes an empty
     * string as the third argument. Callbacks mirror getSSOLoginList, except that a non-null
     * Common result is reported through bindSuccess.
     */
    public void bindSSoLogin(String openId, int SSOType){
        String userName = SpUtils.getInstance().getString("mUserName");
        Observable<Common> fromNetWork = api.bindSSoLogin(userName, openId,"", SSOType);

        Observable<Common> info = fromNetWork
                .subscribeOn(Schedulers.io());

        Subscription rxSubscription = info
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Common>() {
                    @Override
                    public void onNext(Common mInfo) {
                        if (mInfo != null) {
                            // 获取数据成功
                            if (mView != null) {
                                mView.bindSuccess(mInfo);
                            }
                        } else {
                            if (mView != null) {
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

        // Registering this subscription alongside the list request lets the base presenter handle
        // both the same way.
        addSubscrebe(rxSubscription);
    }

}
