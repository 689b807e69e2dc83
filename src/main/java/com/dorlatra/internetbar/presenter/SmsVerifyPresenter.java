/*
 * Drives SMS code sending and checking, phone registration, password reset, third-party account
 * binding and account linking against ApiClient, and reports results to an ISmsVerifyView. Each
 * public method builds an RxJava 1 Observable from one ApiClient call, runs it on the io scheduler
 * and delivers results on the Android main thread. It then hands the Subscription to addSubscrebe
 * from RxPresenter. Except for setDalongUser, the callbacks follow one pattern: a non-null item
 * goes to a method-specific success callback, a null item or an error goes to showError, and
 * normal completion goes to complete. Every callback checks mView for null first, so results
 * arriving with no view set are dropped.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.ISmsVerifyView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsVerifyPresenter extends RxPresenter<ISmsVerifyView> {
    private Context mContext;
    private ApiClient api;

    @Inject
    public SmsVerifyPresenter(Context context, ApiClient api) {
        mContext = context;
        this.api = api;
    }

    /**
     * @param phoneNo 手机号
     * @param type    验证类型
     */
    public void sendVerifyCode(String phoneNo, int type) {
        // subscribeOn moves the network call onto the io scheduler so the calling thread is not
        // blocked. observeOn below brings callbacks back to the main thread, where the view can be
        // touched.
        Observable<Common> observable = api.sendVerifyCode(phoneNo, type)
                .subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Common>() {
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

                    @Override
                    public void onNext(Common mInfo) {
                        // A null item is treated like a failure and goes to showError, and
                        // onCompleted then still calls complete.
                        if (mInfo != null && mView != null) {
                            mView.sendCodeSuccess(mInfo);
                        } else if (mView != null) {
                            mView.showError();
                        }
                    }
                });

        // Hands the subscription to the RxPresenter base; this method keeps no other reference to
        // it.
        addSubscrebe(rxSubscription);
    }

    /**
     * 校验短信验证码
     *
     * @param phoneNo  手机号
     * @param authCode 验证码
     * @param type     验证类型
     */
    public void verifyCode(String phoneNo, String authCode, int type) {
        // Sends the user name from UserInfo.getSPUserName along with the phone, code and type. The
        // name is read at call time, so it reflects whatever is stored when verifyCode runs.
        Observable<Common> observable = api.verifyCode(phoneNo, authCode, type, UserInfo.getSPUserName())
                .subscribeOn(Schedulers.io());

        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Common>() {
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

                    @Override
                    public void onNext(Common mInfo) {
                        // Same null-item handling as sendVerifyCode; a successful Common goes to
                        // verifyCodeSuccess.
                        if (mInfo != null && mView != null) {
                            mView.verifyCodeSuccess(mInfo);
                        } else if (mView != null) {
                            mView.showError();
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * 手机号注册 设置密码
     *
     * @param phoneNo  手机号
     * @param password 密码
     */
    public void registByPhone(String phoneNo, String password) {
        // The server answers with a UserInfo rather than a Common, passed as-is to the view's
        // registByPhone; nothing here saves it locally.
        Observable<UserInfo> observable = api.registByPhone(phoneNo, password)
                .subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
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

                    @Override
                    public void onNext(UserInfo mInfo) {
                        if (mInfo != null && mView != null) {
                            mView.registByPhone(mInfo);
                        } else if (mView != null) {
                            mView.showError();
                        }

                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * 找回密码
     */
    public void resetPasswrod(final String phoneNo, String password) {
        // Same flow as registByPhone but for resetting the password; a UserInfo result goes to the
        // view's resetPasswrod.
        Observable<UserInfo> observable = api.resetPasswrod(phoneNo, password)
                .subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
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

                    @Override
                    public void onNext(UserInfo mInfo) {
                        if (mInfo != null && mView != null) {
                            mView.resetPasswrod(mInfo);
                        } else if (mView != null) {
                            mView.showError();
                        }

                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 绑定第三方登录账号
     *
     * @param openId  第三方登录的openid
     * @param SSOType 第三方登录类型
     */
    public void bindSSoLogin(final String userName, String openId, final String password, final int SSOType) {
        // Binds a user name and password to a third-party openId of the given SSOType in one
        // request; the Common result goes to bindSSoLogin.
        Observable<Common> observable = api.bindSSoLogin(userName, openId, password, SSOType)
                .subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Common>() {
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

                    @Override
                    public void onNext(Common mInfo) {
                        if (mInfo != null && mView != null) {
                            mView.bindSSoLogin(mInfo);
                        } else if (mView != null) {
                            mView.showError();
                        }

                    }
                });

        addSubscrebe(rxSubscription);
    }

    /**
     * 设置达龙账号
     */
    public void setDalongUser(final String dalongUser) {
        // The current user name comes from SpUtils key mUserName, not from a parameter, so it must
        // be stored before this call; it is sent as stored.
        String mDLUserName = SpUtils.getInstance().getString("mUserName");
        Observable<Common> observable = api.setDalongUser(mDLUserName, dalongUser)
                .subscribeOn(Schedulers.io());
        Subscription rxSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Common>() {
                    // setDalongUserSuccess is the only view callback here. After a normal response
                    // it runs twice, first with the result from onNext, then with null from
                    // onCompleted. On error it runs once with null, so the view must accept null.
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.setDalongUserSuccess(null);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.setDalongUserSuccess(null);
                        }
                    }

                    @Override
                    public void onNext(Common mInfo) {
                        // A non-empty server message is toasted whether or not a view is set, and
                        // the result, possibly null, then goes to the view.
                        if (mInfo != null && !TextUtils.isEmpty(mInfo.getMessage())) {
                            ToastUtils.showLongToast(mInfo.getMessage());
                        }
                        if (mView != null) {
                            mView.setDalongUserSuccess(mInfo);
                        }
                    }
                });

        addSubscrebe(rxSubscription);
    }

}
