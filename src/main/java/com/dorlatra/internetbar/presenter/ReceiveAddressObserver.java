/*
 * Shows a loaded delivery address in ReceiveAddressPresenter's view, calling complete on
 * completion. Nothing happens while the view is gone.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.ReceiveAdressBean;

import rx.Observer;

class ReceiveAddressObserver implements Observer<ReceiveAdressBean> {
    final ReceiveAddressPresenter presenter;

    ReceiveAddressObserver(ReceiveAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ReceiveAdressBean result) {
        // Unlike the list observers, this one reports a null result to the view as an error.
        if (result != null && presenter.view != null) {
            presenter.view.showAddress(result);
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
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
}
