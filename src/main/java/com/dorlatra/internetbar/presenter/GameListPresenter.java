/*
 * Loads the game list for an optional tag and delivers it to GameListObserver on the main thread.
 * Normal loads save network results under a fixed cache key and emit the cached copy before the
 * network one. Overnight loads skip the cache entirely.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.ContentView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameListPresenter extends BasePresenter<ContentView> {

    private ApiClient apiService;

    @Inject
    public GameListPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * The context argument is ignored.
     */
    public GameListPresenter(Context context, ApiClient apiService) {
        this(apiService);
    }

    public void loadGames(boolean overNight, String tag){
        // The key does not depend on tag.
        String cacheKey = StringUtils.buildCacheKey("new_version_game_fragment");
        Observable<GameBean> o = apiService.getGameBean(tag);

        if(!overNight){
            o = o.compose(CacheUtils.<GameBean>saveToCache(cacheKey));
        }

        // In the non-overnight branch, the cached value (if any) emits first and then the network
        // one. subscribeOn is set on both branches.
        Observable<GameBean> observable = overNight? o.subscribeOn(Schedulers.io()) :
            Observable.concat(CacheUtils.loadFromCache(cacheKey, GameBean.class), o).subscribeOn(Schedulers.io());

        observable = observable.observeOn(AndroidSchedulers.mainThread());

        // The observer receives tag and overNight so it can pick the display and decide whether to
        // open the overnight page.
        Subscription subscription = observable.subscribe(new GameListObserver(this, tag, overNight));

        // Handed to the base presenter's addSubscription together with its other subscriptions.
        addSubscription(subscription);
    }
}
