/*
 * Handles the single answer to a reward claim made through owner. Both outcomes first close
 * owner's progress dialog. A failure or a null answer shows the network error, and a success of 1
 * also posts the refresh_taskinfo string on the default EventBus.
 */
package com.dorlatra.internetbar.ad;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Answer to a reward claim: the server's message is shown; a paid claim closes the reward dialog
 * and asks the task pages to refresh, a refused one leaves the dialog open.
 */
class ReceiveAwardObserver implements Observer<Common> {
    final AdCloseCallback owner;
    final ReceiveAwardsDialog dialog;

    ReceiveAwardObserver(AdCloseCallback owner, ReceiveAwardsDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        owner.dismissProgress();
        ToastUtils.showLongToast(owner.context.getString(R.string.net_error));
    }

    @Override
    public void onNext(Common common) {
        owner.dismissProgress();
        if (common == null) {
            ToastUtils.showLongToast(owner.context.getString(R.string.net_error));
            return;
        }
        ToastUtils.showLongToast(common.getMessage());
        // Only success == 1 counts as paid; any other value shows the server's message and keeps
        // the dialog open.
        if (common.getSuccess() == 1) {
            dialog.dismiss();
            // A plain String event, so only subscribers that take a String receive it.
            EventBus.getDefault().post("refresh_taskinfo");
        }
    }
}
