/*
 * Loads notification messages for the stored user name, signing each request and handing the
 * result to NotifyListSubscriber on the main thread.
 */
package com.dorlatra.internetbar.presenter;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.NotifyView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifyPresenter extends BasePresenter<NotifyView> {

    private ApiClient apiService;

    @Inject
    public NotifyPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    public void loadNotifyMessages(int type, int show, int id) {
        String userName = UserInfo.getSPUserName();
        // The token is md5WithSalt over the user name followed by type in decimal, so "u1" and 3
        // hash "u13"; show and id are left out of it.
        String token = AppHelper.md5WithSalt(userName + type);
        // show goes both into the request and into NotifyListSubscriber as tabIndex, so show 0
        // makes the view flag true.
        Subscription notifySubscription = apiService.getMessages(userName, type, token, show, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotifyListSubscriber(this, show));
        addSubscription(notifySubscription);
    }
}
