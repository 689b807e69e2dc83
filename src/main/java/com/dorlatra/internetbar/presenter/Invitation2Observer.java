/*
 * Delivers each Invitation2Bean from Invitation2Presenter.loadCoinDetail to the view in two calls:
 * the apprentice list with a first-page flag, then a summary tagged with the presenter's current
 * filterIndex. A page-0 stream may emit twice, cache and then network, so both calls can repeat.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.Invitation2Bean;

import java.util.List;

import rx.Observer;

class Invitation2Observer implements Observer<Invitation2Bean> {

    final Invitation2Presenter presenter;
    /**
     * Holds the requested page number; page 0 reaches showApprenticeList as true, every other page
     * as false.
     */
    final int isFirstPage;

    Invitation2Observer(Invitation2Presenter presenter, int isFirstPage) {
        this.presenter = presenter;
        this.isFirstPage = isFirstPage;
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
    public void onNext(Invitation2Bean invitation2Bean) {
        if (invitation2Bean != null) {
            List<Invitation2Bean.ApprenticeListBean> coinDetailList = invitation2Bean.getApprenticeList();
            if (presenter.view != null) {
                presenter.view.showApprenticeList(coinDetailList, isFirstPage == 0);
            }
            if (presenter.view != null) {
                // filterIndex is read when the item arrives, not when the request was made, so a
                // filter tapped in between is what showSummary receives.
                presenter.view.showSummary(presenter.filterIndex, invitation2Bean);
            }
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
