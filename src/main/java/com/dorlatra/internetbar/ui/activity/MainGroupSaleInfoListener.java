/*
 * Parses the info string this listener receives as JSON and opens MyGroupSaleDetailActivity,
 * passing its "id" value under the extra key "Id".
 */
package com.dorlatra.internetbar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONObject;

class MainGroupSaleInfoListener implements AppGetInfoListener {
  final MainActivity activity;

  MainGroupSaleInfoListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGetInfoFinish(String info) {
    try {
      JSONObject object = new JSONObject(info);
        // A missing key makes optString return "", so nothing opens; malformed JSON is caught and
        // ignored.
        if(!TextUtils.isEmpty(object.optString("id"))) {
          Intent intent = new Intent(activity, MyGroupSaleDetailActivity.class);
          intent.putExtra("Id", object.optString("id"));
          activity.startActivity(intent);
        }
    } catch (Exception e) {
    }
  }
}
