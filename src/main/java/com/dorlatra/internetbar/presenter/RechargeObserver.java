/*
 * Forwards recharge info to the view and shows an error for a null result or a failure; each
 * callback does nothing when no view is attached.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.RechargeInfo;

import rx.Observer;

class RechargeObserver implements Observer<RechargeInfo> {
    private final RechargePresenter owner;

    RechargeObserver(RechargePresenter o) {
        owner = o;
    }

    @Override
    public void onCompleted() {
        if(owner.view != null) {
            owner.view.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if(owner.view != null) {
            owner.view.showError();
        }
    }

    @Override
    public void onNext(RechargeInfo rechargeInfo) {
        if(rechargeInfo != null){
            if(owner.view != null) {
                owner.view.showRechargeInfo(rechargeInfo);
            }
        } else {
            if(owner.view != null) {
                owner.view.showError();
            }
        }
    }
}
