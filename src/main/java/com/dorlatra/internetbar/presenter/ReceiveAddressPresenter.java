/*
 * Saves and loads the user's delivery address, signing each request with a salted MD5 of the
 * stored user name. Save results go to MessageObserver and loaded addresses go to
 * ReceiveAddressObserver, both on the main thread.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;

import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.view.AddressView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveAddressPresenter extends BasePresenter<AddressView> {
    private Context context;
    private ApiClient api;

    @Inject
    public ReceiveAddressPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void saveReceiveAddress(String Consignee, int RegionId, String ProvinceName, String CityName, String RegionName, String Address) {
        // The user name that is sent comes from the UserInfo instance, while the fingerprint is
        // computed from the stored SP name.
        String userName = UserInfo.getInstance().getUserName();
        String FingerPrint = AppHelper.md5WithSalt(UserInfo.getSPUserName());
        // The request runs on the io scheduler, and its callbacks arrive on the main thread.
        addSubscription(api.setDeliveryInfo(userName,Consignee,RegionId,ProvinceName,CityName,RegionName,Address,FingerPrint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageObserver(this)));
    }

    public void loadReceiveAddress() {
        String userName = UserInfo.getInstance().getUserName();
        String FingerPrint = AppHelper.md5WithSalt(UserInfo.getSPUserName());
        addSubscription(api.getDeliveryInfo(userName,FingerPrint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceiveAddressObserver(this)));
    }
}
