/*
 * Loads the Invitation1 data cache-first: a cached copy stored under a fixed key is emitted before
 * the network result, which passes through CacheUtils.cacheTransformer with that same key.
 * Invitation1Observer receives both emissions.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.Invitation1Bean;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.Invitation1View;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class Invitation1Presenter extends BasePresenter<Invitation1View> {
    private Context context;
    private ApiClient api;

    @Inject
    public Invitation1Presenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;
    }

    public void loadInvitation1() {
        // The key is built from a constant alone, so it does not vary by user.
        String cacheKey = StringUtils.format("Invitation1Presenter");
        Observable<Invitation1Bean> network = api.getInvitation1Infos().compose(CacheUtils.cacheTransformer(cacheKey));
        Observable<Invitation1Bean> cache = CacheUtils.loadFromCache(cacheKey, Invitation1Bean.class);
        // concat subscribes to network only after cache completes, so a cached value always
        // reaches the view before the network one, and an error from cache ends the stream before
        // the network call starts.
        Observable<Invitation1Bean> concat = Observable.concat(cache, network);
        // Unlike loadCoinDetail, no subscribeOn is set here; only delivery is moved to the main
        // thread.
        addSubscription(concat.observeOn(AndroidSchedulers.mainThread()).subscribe(new Invitation1Observer(this)));
    }
}
