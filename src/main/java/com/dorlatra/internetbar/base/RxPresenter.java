/*
 * Presenter base that keeps the attached view in mView and gathers RxJava subscriptions in one
 * CompositeSubscription, which addSubscrebe creates on first use. detachView clears the view and
 * unsubscribes them all.
 */
package com.dorlatra.internetbar.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the older screens: holds the view as mView and cancels its requests when the view
 * goes.
 */
public class RxPresenter<T> implements MvpPresenter<T>, BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // The composite is kept after unsubscribe, and an unsubscribed CompositeSubscription
        // unsubscribes anything added to it later at once.
        unSubscribe();
    }
}
