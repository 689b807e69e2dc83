/*
 * Delivers game-list results to the presenter's view, choosing the tagged or plain display. It
 * saves the customer-service and shopping URLs from each result into shared preferences. It opens
 * the overnight page when both the result and the caller ask for it. Every callback first checks
 * that a view is still attached.
 */
package com.dorlatra.internetbar.presenter;

import android.text.TextUtils;

import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.SpUtils;

import rx.Observer;

class GameListObserver implements Observer<GameBean> {
    private final GameListPresenter owner;
    private final String tag;
    private final boolean overNight;

    GameListObserver(GameListPresenter o, String t, boolean b) {
        owner = o;
        tag = t;
        overNight = b;
    }

    @Override
    public void onNext(GameBean gameModel) {
        // A null result or a detached view ends processing here; an error is shown only if a view
        // exists.
        if(gameModel == null || owner.view == null){
            if(owner.view != null) {
                owner.view.showError();
            }
            return;
        }

        // A non-null tag means the request was for a tag, so the tagged display is used.
        if(tag != null){
            owner.view.showTagGames(gameModel);
        } else {
            owner.view.showGames(gameModel);
        }

        // Only non-empty URLs overwrite the stored values, so an empty field keeps the previous
        // one.
        if(gameModel.getContactUrl() != null && !TextUtils.isEmpty(gameModel.getContactUrl())){
            SpUtils.getInstance().putString("customer_service_url", gameModel.getContactUrl());
        }

        if(gameModel.getShoppingUrl() != null && !TextUtils.isEmpty(gameModel.getShoppingUrl())){
            SpUtils.getInstance().putString("shopping_url", gameModel.getShoppingUrl());
        }

        // Requires both the server flag equal to 1 and the caller's overNight request.
        if(gameModel.getIsOverNight() == 1 && overNight){
            AppHelper.openUrl(owner.view.getActivity(), "http://pcgame.example//api/DaLong/OverNight.html", true);
        }
    }

    @Override
    public void onError(Throwable e) {
        if(owner.view != null) {
            owner.view.showError();
        }
    }

    @Override
    public void onCompleted() {
        if(owner.view != null) {
            owner.view.complete();
        }
    }
}
