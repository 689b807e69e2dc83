/*
 * An IntentService whose worker thread loops forever, calling AppInfo.isDevelopMode() every 90
 * seconds and ignoring interruptions, so the one intent it handles never finishes.
 */
package com.lornelia.base.service;

import android.app.IntentService;
import android.content.Intent;

import com.lornelia.base.components.AppInfo;

public class WebSocketDaemonService extends IntentService {
    public WebSocketDaemonService() {
        super("Ws-Daemon");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        do {
            try {
                AppInfo.isDevelopMode();
                Thread.sleep(90000L);//1.5min

            } catch (InterruptedException e) {
            }
        } while (true);
    }

}
