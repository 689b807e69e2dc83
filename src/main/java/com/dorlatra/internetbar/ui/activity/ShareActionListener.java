/*
 * Turns third-party platform callbacks into messages on AccountListActivity.handler, using the
 * codes ShareLoginHandler handles: cancel sends 202, error 303 and completion 404. Each is sent
 * only when the action code is 8.
 */
package com.dorlatra.internetbar.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    final AccountListActivity activity;

    ShareActionListener(AccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == 8) {
            activity.handler.sendEmptyMessage(202);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashmap) {
        if (i == 8) {
            // Index 0 of the Object array holds the platform name and index 1 the returned map.
            // ShareLoginHandler reads index 0 back.
            Message message = new Message();
            message.what = 404;
            message.obj = new Object[] {platform.getName(), hashmap};
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == 8) {
            activity.handler.sendEmptyMessage(303);
        }
        throwable.printStackTrace();
    }
}
