/*
 * Builds a caret-joined payment string from a user key, the amount and the order id, and hands it
 * to a WebPayUtils that is created on first use. The user key is the given user name, or, when
 * that is empty, the stored user name joined with the pay type and AppConfig.signSalt.
 */
package com.dorlatra.internetbar.pay;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppConfig;

public class PayRequest {
    /**
     * Static, so every constructor call overwrites the value that all PayRequest instances read in
     * buildUserKey.
     */
    public static int payType;

    private String gameId;
    private String orderId;

    private Context context;
    private String userNameOverride;
    private String userName;
    private int amount;
    private WebPayUtils payUtils;

    public PayRequest(String orderId, String gameId, int payType, Context context, int amount){
        this.gameId = gameId;
        this.payType = payType;
        this.orderId = orderId;
        this.context = context;
        this.amount = amount;
    }

    public PayRequest(String orderId, String gameId, String userName, String userNameOverride, int payType, Context context, int amount){
        this.gameId = gameId;
        this.payType = payType;
        this.orderId = orderId;
        this.userName = userName;
        this.context = context;
        this.userNameOverride = userNameOverride;
        this.amount = amount;
    }

    /**
     * Example: with an empty userName, stored name "u" and payType 2, the key is "u^2^" followed
     * by the salt.
     */
    private String buildUserKey(){
        if(!TextUtils.isEmpty(userName))
            return userName;

        return UserInfo.getSPUserName() + "^" + payType + "^" + AppConfig.signSalt;
    }

    public void startPay(){
        // Created once per request and reused by later startPay calls.
        if(payUtils == null)
            payUtils = new WebPayUtils(context);

        // The user key, amount and order id are joined by "^", so amount 30 and order "A1" end the
        // string with "^30^A1".
        payUtils.pay(buildUserKey() + "^" + amount + "^" + orderId, null);
    }
}
