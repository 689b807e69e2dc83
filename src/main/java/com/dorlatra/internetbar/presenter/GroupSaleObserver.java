/*
 * Passes group-sale lists to the view and flags whether the request was type 0. Errors and
 * completion are forwarded when a view is attached.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GroupSaleList;

import rx.Observer;

class GroupSaleObserver implements Observer<GroupSaleList> {
    private final GroupSalePresenter owner;
    private final int saleType;

    GroupSaleObserver(GroupSalePresenter o, int s) {
        owner = o;
        saleType = s;
    }

    @Override
    public void onCompleted() {
        if(owner.view != null)
            owner.view.complete();
    }

    @Override
    public void onError(Throwable e) {
        if(owner.view != null)
            owner.view.showError();
    }

    @Override
    public void onNext(GroupSaleList o) {
        // A null list is ignored and no view method is called.
        if(o != null){
            if(owner.view != null) {
                // The flag is true only for sale type 0, the only type the presenter caches.
                owner.view.showGroupSales(o, saleType == 0);
            } else if(owner.view != null) {
                owner.view.showError();
            }
        }
    }
}
