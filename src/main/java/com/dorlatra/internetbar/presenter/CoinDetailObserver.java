/*
 * Delivers coin record results to CoinDetailPresenter's view, along with completion and errors.
 * Each non-null result is kept in presenter.coinDetail, which the filter dialog reads later, and
 * its record list is shown. No view method is called once the view is gone.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.CoinDetail;

import java.util.List;

import rx.Observer;

class CoinDetailObserver implements Observer<CoinDetail> {
    final CoinDetailPresenter presenter;
    final int page;

    CoinDetailObserver(CoinDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onNext(CoinDetail result) {
        if (result != null) {
            presenter.coinDetail = result;
            List<CoinDetail.RecordsInfoListBean> categoryList = result.getRecordsInfoList();
            if (presenter.view != null) {
                // The second argument is true only for page 0; a null result is dropped without
                // any view call.
                presenter.view.showRecords(categoryList, page == 0);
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
