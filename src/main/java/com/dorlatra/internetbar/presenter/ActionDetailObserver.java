/*
 * Relays the Common result of ActionPresenter.submitDetailedAction to the presenter's view through
 * showDetail, or showError on failure; each callback is skipped while the view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class ActionDetailObserver implements Observer<Common> {

    final ActionPresenter presenter;

    ActionDetailObserver(ActionPresenter presenter) {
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
        // The Throwable is not passed on; the view only learns that the request failed.
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(Common helpInfo) {
        // A null item goes to showError, so showDetail never receives null.
        if (helpInfo != null && presenter.view != null) {
            presenter.view.showDetail(helpInfo);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
