/*
 * Handles HomePresenter.loadGames. A non-null GameDateList is partly cached and always shown,
 * while a null one or a failed request shows the error state. complete follows only a stream that
 * ends without error.
 */
package com.dorlatra.internetbar.presenter;

import android.text.TextUtils;

import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.utils.CacheManager;
import com.dorlatra.internetbar.utils.SpUtils;

import rx.Observer;

class GameListSubscriber implements Observer<GameDateList> {
    final HomePresenter presenter;

    GameListSubscriber(HomePresenter presenter) {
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
    public void onNext(GameDateList gameDateList) {
        if (gameDateList != null) {
            // Caching under "GameDateList" needs a non-empty senior game list, yet showGames below
            // still runs when that list is empty or null.
            if (gameDateList.getSeniorGame() != null && gameDateList.getSeniorGame().size() > 0) {
                // 缓存游戏列表到本地
                CacheManager.getInstance(presenter.context).put("GameDateList", gameDateList);
            }
            // The shopping URL is saved to preferences as "shopping_url" only when it is
            // non-empty, so an empty value keeps the previously stored one.
            if (gameDateList.getShoppingUrl() != null && !TextUtils.isEmpty(gameDateList.getShoppingUrl())) {
                SpUtils.getInstance().putString("shopping_url", gameDateList.getShoppingUrl());
            }
            if (presenter.view != null)
                presenter.view.showGames(gameDateList);
        } else {
            if (presenter.view != null) {
                presenter.view.showError();
            }
        }

    }
}
