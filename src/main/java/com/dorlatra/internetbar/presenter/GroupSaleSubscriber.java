package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.view.GroupSaleDetailView;

import rx.Observer;

class GroupSaleSubscriber implements Observer<GroupSaleDetail> {
    final GroupSalePresenter2 presenter;

    GroupSaleSubscriber(GroupSalePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (presenter.view != null) {
            ((GroupSaleDetailView) presenter.view).complete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            ((GroupSaleDetailView) presenter.view).showError();
        }
    }

    @Override
    public void onNext(GroupSaleDetail groupDetail) {
        if (groupDetail != null) {
            if (presenter.view != null) {
                ((GroupSaleDetailView) presenter.view).showDetail(groupDetail);
            } else {
                if (presenter.view != null) {
                    ((GroupSaleDetailView) presenter.view).showError();
                }
            }
        }
    }
}
