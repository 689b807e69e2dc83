/*
 * Sends a redemption code to the server and shows the outcome through MessageObserver2. That
 * observer calls back into showExchangeResult, or into openAddressManager when no shipping address
 * exists. Dialogs and intents here use view as a Context, so the attached view must be one.
 */
package com.dorlatra.internetbar.presenter;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.activity.AdressManagerActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CommonDialog;
import com.dorlatra.internetbar.view.ExchangeView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 兑换码
 */
public class ExchangePresenter extends BasePresenter<ExchangeView> {

    private ApiClient api;
    private Context context;

    @Inject
    public ExchangePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void redeemCode(String exchangeCode) {
        String userName = UserInfo.getInstance().getUserName();
        // The fingerprint is md5WithSalt of the stored user name followed by the code; for
        // example, name "abc" with code "X1" hashes "abcX1". The user name sent with the request
        // comes from the UserInfo instance instead.
        String str = UserInfo.getSPUserName() + exchangeCode;
        String fp = AppHelper.md5WithSalt(str);
        Observable<Message> obs = api.subExchangeCode(userName, exchangeCode, fp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        addSubscription(obs.subscribe(new MessageObserver2(this)));
    }

    public void openAddressManager(boolean isExchange) {
        //打开地址管理页面
        Intent intent = new Intent((Context) view, AdressManagerActivity.class);
        // hasCheck is true when the page is opened because of a redemption reply, and false when
        // opened from openAddressPage.
        intent.putExtra("hasCheck", isExchange);
        ((Context) view).startActivity(intent);
    }

    /**
     * 显示兑换结果
     * @param message 服务端返回的内容
     */
    public void showExchangeResult(String message) {
        CommonDialog commonDialog = new CommonDialog((Context) view);
        // The message is rendered as HTML. Both buttons only cancel the dialog, and the left one
        // has an empty label.
        commonDialog.setContentText("兑换成功").setHtmlContent(message)
                .setRightButton(context.getString(R.string.ok),
                        new ExchangeDialogDismissListener(this))
                .setLeftButton("", new ExchangeDialogCloseListener(this))
                .show();
    }

    public void openAddressPage() {
        openAddressManager(false);
    }

}
