/*
 * Passes group info results to UserInfoPresenter's view: results to onGroupInfoLoaded, completion
 * to complete and errors to showError. Each call happens only while the view is present.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GroupMBInfo;

import rx.Observer;

class GroupMBInfoObserver implements Observer<GroupMBInfo> {
    final UserInfoPresenter presenter;

    GroupMBInfoObserver(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(final GroupMBInfo result) {
        // A null result is dropped without any view call.
        if (result != null) {
            if (presenter.view != null) {
                presenter.view.onGroupInfoLoaded(result);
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
