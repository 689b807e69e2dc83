/*
 * Relays the Common result of ActionPresenter.fetchActionByType to the view's showResult, with
 * showError for a null result or a stream error and complete on completion; nothing runs while the
 * view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Common;

import rx.Observer;

class ActionResultObserver implements Observer<Common> {

    final ActionPresenter presenter;

    ActionResultObserver(ActionPresenter presenter) {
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
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }

    @Override
    public void onNext(Common accountBean) {
        // A null item or a missing view never reaches showResult; only the null-item case with a
        // view set reports an error.
        if (accountBean != null && presenter.view != null) {
            presenter.view.showResult(accountBean);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
