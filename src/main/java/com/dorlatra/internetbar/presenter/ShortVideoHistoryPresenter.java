/*
 * Requests one page of short-video history for the stored user and hands it to
 * HistoryShortVideoObserver, with the network call on the IO scheduler and delivery on the main
 * thread.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.ShortVideoHistoryView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoHistoryPresenter extends BasePresenter<ShortVideoHistoryView> {
    private ApiClient api;

    @Inject
    public ShortVideoHistoryPresenter(ApiClient apiClient) {
        this.api = apiClient;
    }

    public void loadHistory(int type, int isFirstPage, int page) {
        String userName = UserInfo.getSPUserName();
        // The hash covers only user name and type joined as a string, so user u1 with type 3 gives
        // md5WithSalt("u13"); page and isFirstPage are not part of it.
        String strMd5 = AppHelper.md5WithSalt(userName + type);
        // isFirstPage goes both to the API and to the observer, which treats 0 as the first page.
        addSubscription(api.getVideoHistory(userName, type, strMd5,isFirstPage, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryShortVideoObserver(this, isFirstPage)));
    }
}
