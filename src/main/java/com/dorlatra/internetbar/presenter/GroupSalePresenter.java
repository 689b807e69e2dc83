/*
 * Loads a user's group-sale list by type and price, and opens the commit page for a chosen price.
 * Type 0 requests are cached per user and replayed from the cache before the network result; other
 * types always go to the network. Results reach GroupSaleObserver on the main thread.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.activity.CommitGroupActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.GroupSaleView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupSalePresenter extends BasePresenter<GroupSaleView> {
    private Context context;
    private ApiClient apiService;

    @Inject
    public GroupSalePresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Needs an attached view; its activity starts CommitGroupActivity with the price in the
     * "price" extra.
     */
    public void openCommitPage(int groupPrice){
        Intent intent = new Intent(view.getActivity(), CommitGroupActivity.class);
        intent.putExtra("price", groupPrice);
        view.getActivity().startActivity(intent);
    }

    public void loadGroupSales(int groupType, int groupPrice){
        // Salted hash of the stored user name followed by the type; for example, name "u" and type
        // 0 hash "u0". It is sent to the API as the last argument.
        String groupIdCacheKey = AppHelper.md5WithSalt(UserInfo.getSPUserName() + groupType);
        // Depends only on the user, and only type 0 reads or writes it.
        String cacheKey = StringUtils.buildCacheKey(UserInfo.getSPUserName(), "groupList");

        Observable<GroupSaleList> observableA = apiService
            .getGroupLists(UserInfo.getSPUserName(), groupType, groupPrice, groupIdCacheKey);

        // Only type 0 network results are written to the cache.
        Observable<GroupSaleList> observableB = groupType == 0? observableA.compose(CacheUtils.<GroupSaleList>saveToCache(cacheKey)) : observableA;

        // Type 0 emits the cached value, then fresh data. Other types go straight to the network.
        // Both subscribe on the IO thread.
        Observable<GroupSaleList> observableC = groupType == 0 ?
            Observable.concat(CacheUtils.loadFromCache(cacheKey, GroupSaleList.class), observableB).subscribeOn(Schedulers.io()) : observableB.subscribeOn(Schedulers.io());

        Subscription subscription = observableC.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GroupSaleObserver(this, groupType));

        // Handed to the base presenter's addSubscription.
        addSubscription(subscription);
    }

    /**
     * Opens the commit page with price 0.
     */
    public void openDefaultCommitPage(){
        openCommitPage(0);
    }
}
