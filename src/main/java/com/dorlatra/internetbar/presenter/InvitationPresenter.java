/*
 * Reads the current user's referral code and registers an invitation with someone else's referral
 * code. Both requests are keyed by the user name from UserInfo.getSPDalongUserName(). Each request
 * runs on the io scheduler, and its DLcommon result reaches the view on the Android main thread.
 * The subscription is passed to addSubscrebe from RxPresenter. The constructor stores the given
 * Context in the field named context.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.RxPresenter;
import com.dorlatra.internetbar.bean.DLcommon;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.view.IInvitationView;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationPresenter extends RxPresenter<IInvitationView> {
    private Context mContext;
    private Context context;
    private ApiClient api;

    @Inject
    public InvitationPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }


    /**
     * A non-null response reaches getCodeSuccess and then complete, and a null response reaches
     * showError and then complete. A failed request reaches only showError, since onError ends the
     * stream without onCompleted.
     */
    public void getCode(){
        Observable<DLcommon> fromNetWork = api.getUserReferralCode(UserInfo.getSPDalongUserName());

        Observable<DLcommon> info = fromNetWork
                .subscribeOn(Schedulers.io());

        Subscription rxSubscription = info
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DLcommon>() {
                    @Override
                    public void onNext(DLcommon mInfo) {
                        if (mInfo != null) {
                            // The view may be detached by the time this main-thread callback runs,
                            // so each view call is guarded by a null check.
                            if (mView != null) {
                                mView.getCodeSuccess(mInfo);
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
                        // The Throwable is discarded; the view only receives the generic showError
                        // signal.
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                });
        addSubscrebe(rxSubscription);

    }


    /**
     * Sends referral_code together with the current user name. Results map to the view the same
     * way as getCode, except that a non-null response is reported through inviteRegSuccess.
     */
    public void inviteReg(String referral_code){
        Observable<DLcommon> fromNetWork = api.inviteReg(UserInfo.getSPDalongUserName(),referral_code);

        Observable<DLcommon> info = fromNetWork
                .subscribeOn(Schedulers.io());

        Subscription rxSubscription = info
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DLcommon>() {
                    @Override
                    public void onNext(DLcommon mInfo) {
                        if (mInfo != null) {
                            if (mView != null) {
                                mView.inviteRegSuccess(mInfo);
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
        // Each call adds a new subscription, so calling inviteReg twice issues two independent
        // requests.
        addSubscrebe(rxSubscription);
    }

}
