/*
 * Passes Invitation1Bean values from Invitation1Presenter.loadInvitation1 to showData. Because
 * that stream concatenates a cached copy with a network fetch, onNext can run twice, first with
 * cached data and then with the fresh result.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Invitation1Bean;

import rx.Observer;

class Invitation1Observer implements Observer<Invitation1Bean> {

    final Invitation1Presenter presenter;

    Invitation1Observer(Invitation1Presenter presenter) {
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
    public void onNext(Invitation1Bean userInfoBean) {
        // A null bean shows the error; a non-null one arriving with no view is dropped.
        if (userInfoBean != null) {
            if (presenter.view != null) {
                presenter.view.showData(userInfoBean);
            }
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
