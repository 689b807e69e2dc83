/*
 * Passes pages of the user's group sales to MyGroupSalePresenter's view, along with completion and
 * errors. Each call happens only while the view is present.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GroupSaleList;

import rx.Observer;

class GroupSaleListObserver implements Observer<GroupSaleList> {
    final MyGroupSalePresenter presenter;
    final int page;

    GroupSaleListObserver(MyGroupSalePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onNext(final GroupSaleList result) {
        if (result != null) {
            if (presenter.view != null) {
                // The flag is true only for page 0; a null result is dropped without any view
                // call.
                presenter.view.showGroupSales(result, page == 0);
            } else if (presenter.view != null) {
                presenter.view.showError();
            }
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
