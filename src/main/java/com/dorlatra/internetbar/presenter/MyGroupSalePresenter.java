/*
 * Loads pages of the stored user's group sales, optionally filtered by search text, and sends them
 * to GroupSaleListObserver on the main thread. The unsearched first page is preceded by any cached
 * data.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.MyGroupSaleView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGroupSalePresenter extends BasePresenter<MyGroupSaleView> {
    private Context context;
    private ApiClient api;

    @Inject
    public MyGroupSalePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void loadMyGroupSales(final int page, int pageSize, String searchText) {
        final String userName = UserInfo.getSPUserName();
        // The order here is user name, page, search text: "abc", 0 and "" sign "abc0". A null
        // searchText appends "null".
        String signStr = userName + page + searchText;
        String fp = AppHelper.md5WithSalt(signStr);
        Observable<GroupSaleList> observable;
        final String groupSaleList = StringUtils.joinKey(userName, searchText, "myGroupSaleList");
        // Caching applies only to page 0 with no search text, and TextUtils.isEmpty treats null as
        // empty.
        if (page == 0 && TextUtils.isEmpty(searchText)) {
            observable = api.getMyGroupLists(userName, page, pageSize, searchText, fp)
                    .compose(CacheUtils.getTransformer(groupSaleList));
        } else {
            observable = api.getMyGroupLists(userName, page, pageSize, searchText, fp);
        }
        // concat emits any cached list before the network list, so the observer can get page 0
        // twice, with the first-page flag set both times.
        observable = page == 0 && TextUtils.isEmpty(searchText) ?
                Observable.concat(CacheUtils.getCache(groupSaleList, GroupSaleList.class), observable).subscribeOn(Schedulers.io()) :
                observable.subscribeOn(Schedulers.io());
        addSubscription(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupSaleListObserver(this, page)));
    }
}
