/*
 * Broadcast receiver that, for any intent it receives, creates an IWXAPI handle with a null app id
 * and calls registerApp on it; the intent itself is not read.
 */
package com.dorlatra.internetbar.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    //向微信平台注册应用
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("");
    }
}
