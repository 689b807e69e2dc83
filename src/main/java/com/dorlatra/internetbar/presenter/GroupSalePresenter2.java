/*
 * Loads the detail of one group sale and opens the screens around it. The load uses the logged-in
 * or anonymous endpoint, each with its own salted MD5 fingerprint, and GroupSaleSubscriber
 * receives the result on the main thread. The other methods start commit, help, login and new-sale
 * screens from the view, so the view must be a Context.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.activity.CommitGroupActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.NewGroupSaleActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.GroupSaleDetailView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupSalePresenter2 extends BasePresenter<GroupSaleDetailView> {
    private Context context;
    private ApiClient api;
    /**
     * Holds the keyword of the most recent loadGroupSaleDetail call.
     */
    String keyword;

    @Inject
    public GroupSalePresenter2(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void loadGroupSale(String keyword) {
        loadGroupSaleDetail(keyword);
    }

    public void loadGroupSaleDetail(String keyword) {
        this.keyword = keyword;
        Observable<GroupSaleDetail> observable;
        // When logged in, the fingerprint covers user name plus keyword: "abc" and "k1" sign
        // "abck1". Otherwise only the keyword is signed.
        if (AppHelper.isLoggedIn()) {
            String fingerprint = AppHelper.md5WithSalt(UserInfo.getSPUserName() + keyword);
            observable = api.getLoginGroupSaleDetail(UserInfo.getSPUserName(), keyword, fingerprint);
        } else {
            String fingerprint = AppHelper.md5WithSalt(keyword);
            observable = api.getGroupSaleDetail(keyword, fingerprint);
        }
        // The request runs on the io scheduler and its result arrives on the main thread. The
        // subscription is registered through addSubscription.
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupSaleSubscriber(this));
        addSubscription(subscription);
    }

    public void startCommitDefault() {
        commitWithPrice(0);
    }

    /**
     * The repay button of an ended group sale: a new commit at the default price.
     */
    public void restartGroupSale() {
        startCommitDefault();
    }

    /**
     * The price travels as the int extra "price"; startCommitDefault and restartGroupSale pass 0.
     */
    public void commitWithPrice(int price) {
        Intent intent = new Intent((Context) view, CommitGroupActivity.class);
        intent.putExtra("price", price);
        ((Context) view).startActivity(intent);
    }

    public void openHelp() {
        AppHelper.openUrl((Context) view, "http://pcgame.example/api/GroupSale/Helplist.html", true);
    }

    public void openLogin() {
        AppHelper.startActivity((Context) view, LoginActivity.class);
    }

    /**
     * Without a login, the user is sent to LoginActivity instead of the new-sale screen.
     */
    public void openNewGroupSale() {
        if (AppHelper.isLoggedIn()) {
            Intent intent = new Intent((Context) view, NewGroupSaleActivity.class);
            ((Context) view).startActivity(intent);
        } else {
            openLogin();
        }
    }
}
