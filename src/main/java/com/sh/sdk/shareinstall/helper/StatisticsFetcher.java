/*
 * Builds one form from the app key and the device facts (id, OS, release, model, brand) and posts
 * it through HttpClient. The result reaches the listener on the main thread. ShareInstall.getInfo
 * uses it when the opening intent carries no link.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.BrandInfo;
import com.sh.sdk.shareinstall.c.ManifestReader;
import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

import java.util.HashMap;

/**
 * Asks the stats server what it knows of this install: a JSON object with the install's
 * "channel" and the parameters of the link that led to it.
 */
public class StatisticsFetcher {
    /**
     * Held only to read the device id, which is read afresh on each fetch.
     */
    private final Context context;
    private final String appKey;

    public StatisticsFetcher(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    /** The listener gets the server's JSON, or "" and the reason when there is none. */
    public void fetch(final AppGetStatisticsListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("appkey", appKey);
        data.put("v", "1.0.6");
        data.put("ime", ManifestReader.getImei(context));
        data.put("os", "android");
        data.put("osver", ManifestReader.getOsVersion());
        data.put("device", ManifestReader.getDeviceModel());
        data.put("brand", BrandInfo.getInstance().getBrand());

        HttpClient.post("https://stats.example/log/statistics", data, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // On failure the response is "", and msg carries the HTTP error body or the
                    // network exception's message.
                    listener.onGetStatisticsFinish("", msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (listener != null) {
                    // The body is passed on as it is, unchecked; an empty body still counts as
                    // success, with response "".
                    listener.onGetStatisticsFinish(msg, "");
                }
            }
        });
    }
}
