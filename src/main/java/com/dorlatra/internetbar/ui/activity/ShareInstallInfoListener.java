/*
 * Receives install info as a JSON string from the ShareInstall SDK and, when it carries a
 * non-empty id, opens MyGroupSaleDetailActivity with that id under the extra key "Id".
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONObject;

class ShareInstallInfoListener implements AppGetInfoListener {
    final Win10Activity activity;

    ShareInstallInfoListener(Win10Activity win10Activity) {
        this.activity = win10Activity;
    }

    @Override
    public void onGetInfoFinish(String str) {
        try {
            // Malformed JSON is caught below and ignored, and optString gives an empty string for
            // a missing id, so in either case no screen opens.
            JSONObject jSONObject = new JSONObject(str);
            if (!TextUtils.isEmpty(jSONObject.optString("id"))) {
                Intent intent = new Intent(this.activity, MyGroupSaleDetailActivity.class);
                intent.putExtra("Id", jSONObject.optString("id"));
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}
