/*
 * Relays the Common result of ActionPresenter.submitActionWithType to the presenter's view through
 * showCommon, or showError on failure; every callback is skipped while that view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class ActionCommonObserver implements Observer<Common> {

    final ActionPresenter presenter;

    ActionCommonObserver(ActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null) {
            presenter.view.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava ends a stream with either onError or onCompleted, never both, so after an error
        // the view gets showError but not complete.
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(Common accountBean) {
        // A null item is treated as a failure, so showCommon only ever receives a non-null value.
        if (accountBean != null && presenter.view != null) {
            presenter.view.showCommon(accountBean);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
