/*
 * Presenter contract for attaching a view of type T and releasing it.
 */
package com.dorlatra.internetbar.base;

public interface MvpPresenter<T> {
    void attachView(T loadingView);
    void detachView();
}
