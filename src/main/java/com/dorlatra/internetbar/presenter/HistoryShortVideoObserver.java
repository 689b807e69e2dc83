/*
 * Delivers a page of short-video history from ShortVideoHistoryPresenter to the view: the bean's
 * data list goes to showHistory, completion to complete and errors to showError, each only while
 * the view is set.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.HistoryShortVideoBean;

import rx.Observer;

class HistoryShortVideoObserver implements Observer<HistoryShortVideoBean> {

    final ShortVideoHistoryPresenter presenter;

    /**
     * Copied from the isFirstPage argument of loadHistory; the value 0 makes showHistory receive
     * true, any other value false.
     */
    final int isFirstPage;

    HistoryShortVideoObserver(ShortVideoHistoryPresenter presenter, int isFirstPage) {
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
    public void onNext(HistoryShortVideoBean shortVideoHistoryBean) {
        // A null bean is dropped without calling showError.
        if (shortVideoHistoryBean != null && presenter.view != null) {
            presenter.view.showHistory(shortVideoHistoryBean.getData(), isFirstPage == 0);
        }
    }
}
