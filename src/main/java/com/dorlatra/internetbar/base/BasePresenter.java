/*
 * Presenter base that holds the current view and gathers RxJava subscriptions in one
 * CompositeSubscription, which is created on the first add. detachView clears the view and
 * unsubscribes everything gathered so far.
 */
package com.dorlatra.internetbar.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends LoadingView> implements MvpPresenter<T>{
    public T view;
    protected CompositeSubscription subscriptions;
    @Override
    public void detachView() {
        this.view = null;
        unsubscribe();
    }

    @Override
    public void attachView(T loadingView) {
        this.view = loadingView;
    }

    protected void addSubscription(Subscription subscription){
        if(this.subscriptions == null)
            this.subscriptions = new CompositeSubscription();
        this.subscriptions.add(subscription);
    }

    protected void unsubscribe(){
        if(this.subscriptions != null)
            this.subscriptions.unsubscribe();
    }
}
