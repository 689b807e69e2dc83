/*
 * Runs after a payment: tells EventBus listeners to refresh the user info, then posts the pending
 * path if one is set.
 */
package com.dorlatra.internetbar.pay;

import com.dorlatra.internetbar.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;

class PayResultTask implements Runnable {
    private final WebPayUtils.PayResultBridge owner;

    PayResultTask(WebPayUtils.PayResultBridge o) {
        owner = o;
    }

    @Override
    public void run(){
        EventBus.getDefault().post("refresh_userinfo");
        if(AppConfig.pendingPath != null){
            EventBus.getDefault().post(AppConfig.pendingPath);
            // Cleared after posting so a later run does not deliver the same path again.
            AppConfig.pendingPath = null;
        }
    }
}
