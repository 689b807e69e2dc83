/*
 * Shows the GroupSaleDetail loaded for GroupSalePresenter2 on its view; it shows the error state
 * when the request fails and calls complete after a successful stream.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GroupSaleDetail;

import rx.Observer;

class GroupSaleSubscriber implements Observer<GroupSaleDetail> {
    final GroupSalePresenter2 presenter;

    GroupSaleSubscriber(GroupSalePresenter2 presenter) {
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
    public void onNext(GroupSaleDetail groupDetail) {
        // A null detail shows nothing, not even the error state; only onCompleted reaches the view
        // afterwards.
        if (groupDetail != null) {
            if (presenter.view != null) {
                presenter.view.showDetail(groupDetail);
            } else {
                if (presenter.view != null) {
                    presenter.view.showError();
                }
            }
        }
    }
}
