/*
 * Handles the redemption reply on the main thread and routes it by success code. Code 0 toasts the
 * server message, 1 opens the result dialog, and 2 warns that no shipping address is set and then
 * opens the address manager 600 ms later. Other codes are ignored, and a null reply calls
 * onLoadFailed.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;

import rx.Observer;

class MessageObserver2 implements Observer<Message> {
    final ExchangePresenter presenter;

    MessageObserver2(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

        // Each callback skips the view when it is null, so replies that arrive after it is gone
        // are dropped.
        if (presenter.view != null) {
            presenter.view.complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onLoadFailed();
        }
    }

    @Override
    public void onNext(Message info) {
        if (info != null  && presenter.view != null) {
            if (info.getSuccess() == 0) {
                ToastUtils.showLongToast(info.getMessage());
            } else if (info.getSuccess() == 1) {
                // 兑换成功
                presenter.showExchangeResult(info.getMessage());
            } else if (info.getSuccess() == 2){
                //地址不存在
                ToastUtils.showLongToast("您还未设置收货地址，请前去设置收货地址！");
                AppHelper.postDelayedToUi(new OpenAddressRunnable(this), 600L);
            }
        } else if (presenter.view != null) {
            presenter.view.onLoadFailed();
        }
    }
}
