/*
 * Requests the group sale list for the stored user name, signed with md5WithSalt of that name. The
 * request runs on the io scheduler and the reply is delivered on the main thread to
 * GroupMBInfoObserver. The subscription is registered through addSubscription.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.GroupRechargeView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<GroupRechargeView> {

    private ApiClient api;
    private Context context;

    @Inject
    public UserInfoPresenter(Context mContext, ApiClient api) {
        this.context = mContext;
        this.api = api;
    }

    public void fetchUserInfo() {
        String fp = AppHelper.md5WithSalt(UserInfo.getSPUserName());
        addSubscription(api.getGroupSaleList(UserInfo.getSPUserName(), fp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupMBInfoObserver(this)));
    }

}
