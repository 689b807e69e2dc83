/*
 * Posts the address as "ip" through HttpClient and parses the reply on the main thread into a
 * province and a city for the listener.
 */
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.listener.LocationListener;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the stats server where an address is ({"province": ..., "city": ...}). The listener is
 * always told, with "" for what is unknown, so the install flow goes on.
 */
public class IpLocationResolver {

    public void resolve(String ip, final LocationListener listener) {
        HashMap<String, String> data = new HashMap<>();
        // A null address is sent as "", so the server still receives the field.
        data.put("ip", ip == null ? "" : ip);
        HttpClient.post("https://stats.example/log/location", data, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // A failed request reports an unknown place instead of leaving the listener
                    // waiting.
                    listener.onGetLocationFinish("", "");
                }
            }

            @Override
            public void onSuccess(String msg) {
                String province = "";
                String city = "";
                try {
                    JSONObject json = new JSONObject(msg);
                    // optString gives "" for a missing key, so a reply such as
                    // {"province":"Hubei"} gives ("Hubei", "").
                    province = json.optString("province");
                    city = json.optString("city");
                } catch (Exception e) {
                    // unknown place
                }
                if (listener != null) {
                    listener.onGetLocationFinish(province, city);
                }
            }
        });
    }
}
