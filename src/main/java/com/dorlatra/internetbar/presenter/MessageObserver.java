/*
 * Reports the result of saving a delivery address to ReceiveAddressPresenter's view. A Message
 * with success 1 calls showSaveSuccess, and any other value shows the server's message as a long
 * toast. A null result or an error calls showError.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.utils.ToastUtils;

import rx.Observer;

class MessageObserver implements Observer<Message> {
    final ReceiveAddressPresenter presenter;

    MessageObserver(ReceiveAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Message result) {
        // When the view is gone, nothing is shown, not even the toast.
        if (result != null && presenter.view != null) {
            Message message = result;
            if (message.getSuccess() == 1) {
                presenter.view.showSaveSuccess();
            } else {
                ToastUtils.showLongToast(result.getMessage());
            }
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
