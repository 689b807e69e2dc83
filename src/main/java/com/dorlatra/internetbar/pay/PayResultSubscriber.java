/*
 * Receives the Alipay result map on the main thread and acts on its status. "9000" shows a toast,
 * posts the "refresh_userinfo" event and then any pending path held in AppConfig. Every other
 * status shows a toast and drops the pending path.
 */
package com.dorlatra.internetbar.pay;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorlatra.internetbar.utils.AppConfig;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class PayResultSubscriber implements Action1<Map<String, String>> {
    final AliPay payTask;

    PayResultSubscriber(AliPay task) {
        payTask = task;
    }

    @Override
    public void call(Map<String, String> map) {
        PayResult payResult = new PayResult(map);
        // The returned value is discarded; only the status is read below.
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(payTask.context, "", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("refresh_userinfo");
            if(AppConfig.pendingPath != null){
                EventBus.getDefault().post(AppConfig.pendingPath);
                // Cleared after posting, so the path is delivered at most once.
                AppConfig.pendingPath = null;
            }
        } else {
            Toast.makeText(payTask.context, "", Toast.LENGTH_SHORT).show();
            // Unpaid: the screen the user returns to posts no success path
            AppConfig.pendingPath = null;
        }
    }
}
