/*
 * Handles a GameBean from HomePresenter in one of two modes fixed at construction: with postEvent
 * set it broadcasts the bean on the default EventBus, otherwise it hands it to the view's
 * showGame. A null bean or a stream error shows the error, and completion calls complete; all of
 * this is skipped while the view is null.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.utils.AppHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

class GameStartObserver implements Observer<GameBean> {

    final HomePresenter presenter;
    final boolean postEvent;

    GameStartObserver(HomePresenter presenter, boolean postEvent) {
        this.presenter = presenter;
        this.postEvent = postEvent;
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
    public void onNext(GameBean gameBean) {
        if (gameBean != null && presenter.view != null) {
            // Even the EventBus path needs a non-null view, checked on the line above.
            if (postEvent) {
                EventBus.getDefault().post(gameBean);
                // Only when getIsOverNight returns exactly 1 is an extra page opened with the
                // presenter's context, after the event has been posted.
                if (gameBean.getIsOverNight() == 1) {
                    AppHelper.openUrl(presenter.context, "http://pcgame.example//api/DaLong/OverNight.html", true);
                }
            } else {
                presenter.view.showGame(gameBean);
            }
        } else if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
