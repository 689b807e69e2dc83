/*
 * View contract required by BasePresenter: show a loading state, then signal completion.
 */
package com.dorlatra.internetbar.base;

public interface LoadingView {
    void showLoading();
    void complete();
}
