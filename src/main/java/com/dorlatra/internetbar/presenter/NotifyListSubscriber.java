/*
 * Passes notification lists from NotifyPresenter to the view along with a flag that is true only
 * when tabIndex is 0; failures show the error state, and a successful end calls complete.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.NotifyMessage;

import java.util.List;

class NotifyListSubscriber implements rx.Observer<List<NotifyMessage>> {
    final NotifyPresenter presenter;
    final int tabIndex;

    NotifyListSubscriber(NotifyPresenter presenter, int tabIndex) {
        this.presenter = presenter;
        this.tabIndex = tabIndex;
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
    public void onNext(List<NotifyMessage> notifyMessages) {
        // A null list is dropped without showing any error.
        if (notifyMessages != null && presenter.view != null) {
            presenter.view.showNotifyMessages(notifyMessages, tabIndex == 0);
        }
    }
}
