/*
 * Shows a short-video task when the server reports success, and otherwise shows the server's
 * message in a toast. Errors and completion go to the view when one is attached.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.ShortVideoTaskBean;
import com.dorlatra.internetbar.utils.ToastUtils;

import rx.Observer;

class ShortVideoObserver implements Observer<ShortVideoTaskBean> {
    private final ShortVideoPresenter owner;

    ShortVideoObserver(ShortVideoPresenter o) {
        owner = o;
    }

    @Override
    public void onNext(ShortVideoTaskBean task) {
        if(task == null || owner.view == null){
            if(owner.view != null) {
                owner.view.showError();
            }
            return;
        }

        // Only success == 1 counts as success; any other value shows task.getMessage() in a long
        // toast.
        if(task.getSuccess() == 1){
            owner.view.showVideoTask(task);
        } else {
            ToastUtils.showLongToast(task.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if(owner.view != null) {
            owner.view.showError();
        }
    }

    @Override
    public void onCompleted() {
        if(owner.view != null) {
            owner.view.complete();
        }
    }
}
