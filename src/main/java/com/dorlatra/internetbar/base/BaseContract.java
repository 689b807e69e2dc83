/*
 * Declares the presenter and view contract: presenters bind to a view with attachView and release
 * it with detachView.
 */
package com.dorlatra.internetbar.base;

public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }
}
