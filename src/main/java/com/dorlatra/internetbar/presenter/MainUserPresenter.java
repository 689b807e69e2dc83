/*
 * Refreshes the stored user profile cache-first and routes user actions to the recharge,
 * coin-detail and settings pages, sending signed-out users to the login screen instead. The
 * profile stream goes through UserInfoSaveObserver, which saves and broadcasts each value.
 * Navigation calls AppHelper.isLoggedIn on each action instead of keeping the state in a field.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.activity.CoinsDetailActivity;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.UserView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainUserPresenter extends BasePresenter<UserView> {


    private Context context;
    private ApiClient api;

    @Inject
    public MainUserPresenter(Context context, ApiClient apiClient) {
        this.context = context;
        this.api = apiClient;
    }

    /**
     * Only a logged-in user gets the exit dialog; otherwise a long toast is shown and nothing else
     * changes.
     */
    public void logoutIfLoggedIn() {
        if (AppHelper.isLoggedIn()) {
            view.showExitDialog();
        } else {
            ToastUtils.showLongToast("已退出登录");
        }
    }

    public void loadUserInfo() {
        // The key ends in the stored user name, so each user has a separate entry: user u1 gives
        // "getUserInfou1".
        String cacheKey = "getUserInfo" + UserInfo.getSPUserName();
        Observable<UserInfo> network = api.getUserInfo(UserInfo.getSPUserName()).compose(CacheUtils.cacheTransformer(cacheKey));
        Observable<UserInfo> cache = CacheUtils.loadFromCache(cacheKey, UserInfo.class);
        // Cache first, then network; both emissions reach the observer, so the profile can be
        // saved and posted twice.
        Observable<UserInfo> concat = Observable.concat(cache, network);

        addSubscription(concat.observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoSaveObserver(this)));
    }

    public void onReady() {
    }

    public void openRecharge() {
        if (AppHelper.isLoggedIn()) {
            AppHelper.startActivity(context, RechargeActivity.class);
        } else {
            openLogin();
        }
    }

    /**
     * The cloud-PC logout has answered: the user signs in again.
     */
    public void onCloudPcResult() {
        openLogin();
    }

    public void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets the start succeed when the injected context is not an Activity, as Android
        // requires for such contexts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openSettings() {
        if (AppHelper.isLoggedIn()) {
            // A quick repeat tap, as judged by isDoubleClick, is ignored.
            if (!AppHelper.isDoubleClick()) {
                DLPcProviderApi.getInstance().toNewSettingPage(context);
            }
        } else {
            openLogin();
        }
    }

    public void openCoinsDetail() {
        if (AppHelper.isLoggedIn()) {
            AppHelper.startActivity(context, CoinsDetailActivity.class);
        } else {
            openLogin();
        }
    }

    /**
     * Signed-out users trigger no request.
     */
    public void refreshIfLoggedIn() {
        if (AppHelper.isLoggedIn()) {
            loadUserInfo();
        }
    }
}
