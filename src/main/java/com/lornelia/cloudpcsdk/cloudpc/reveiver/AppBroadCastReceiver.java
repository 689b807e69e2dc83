/*
 * Receives app-wide broadcasts and routes them by action string. A recharge action is forwarded to
 * the SDK's shared common callback with the recharge status. An open-URL action launches the
 * in-app web view with the address carried in an extra. Any other action is ignored.
 */
package com.lornelia.cloudpcsdk.cloudpc.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.activity.WebViewActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;

public class AppBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.print("cz_tag", "收到的广播：" + intent.getAction());
        if (context == null || intent == null) {
            return;
        }

        // Actions are compared as exact strings, so a null action matches no branch.
        if ("AppReceiver_Action_ReCharge".equals(intent.getAction())) {
            // The common callback is optional; when none is registered, the recharge broadcast is
            // dropped without effect.
            if(DLConfig.Helper.getInstance().getCommonCallBack()!=null){
                DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_RECHARGE, "流桌面内部充值");
            }
        } else if ("com.lornelia.gamestream.KEY_ACTION_OPEN_URL".equals(intent.getAction())) {
            String url = intent.getStringExtra("com.lornelia.gamestream.KEY_ACTION_OPEN_URL_ADDRESS");
            // A missing or empty address extra means no page is opened.
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.launch(context, null, url);
            }
        } else if ("com.lornelia.gamestream.core.ui.dialog.ACTIION_OPEN_AD_PAGE".equals(intent.getAction())) {

        }
    }
}
