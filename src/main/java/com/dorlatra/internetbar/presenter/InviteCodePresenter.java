/*
 * Submits an invite code for the stored user and loads the invite-window info. A code is submitted
 * only when the user has a bound phone; otherwise a dialog asks the user to bind one. The window
 * info is emitted from the cache first, then from the network, which also refreshes the cache.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.InviteWndInfo;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.view.InvitationView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteCodePresenter extends BasePresenter<InvitationView> {
    private ApiClient api;

    @Inject
    public InviteCodePresenter(ApiClient apiClient) {
        this.api = apiClient;
    }

    public void submitInviteCode(String inviteCode) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
            // The view is cast to Context, so the attached view must be a Context such as an
            // activity. The dialog asks whether to bind a phone before entering an invite code.
            AppHelper.showMessageDialog((Context) view,"输入邀请码前需要绑定您的手机号,确定要绑定吗？");
        } else {
            // The network call runs on the IO scheduler, and InviteBindObserver receives the
            // result on the main thread.
            addSubscription(api.inviteReg(UserInfo.getSPUserName(), inviteCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InviteBindObserver(this)));
        }
    }

    public void loadInviteWndInfo() {
        String cacheKey = "getInviteWndInfo";
        Observable<InviteWndInfo> network = api.getInviteWndInfo().compose(CacheUtils.cacheTransformer(cacheKey));
        Observable<InviteWndInfo> cache = CacheUtils.loadFromCache(cacheKey, InviteWndInfo.class);
        Observable<InviteWndInfo> concat = Observable.concat(cache, network);

        // Only observeOn is set, so subscription happens on the caller's thread unless the sources
        // choose another scheduler.
        addSubscription(concat.observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteWndInfoObserver(this)));
    }
}
