/*
 * Posts one online-duration report per call, carrying the app key, the SDK version, device fields,
 * the session length and the channel. Both callbacks are empty. A lost report is neither retried
 * nor recorded, and repeated calls each send again.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import java.util.HashMap;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.ManifestReader;

public class OnlineReporter {
    private Context context;

    public OnlineReporter(Context context) {
        this.context = context;
    }

    public void reportOnline(String appKey, String onlineTime, String channel) {
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("appkey", appKey);
        reportData.put("v", "1.0.6");
        reportData.put("ime", ManifestReader.getImei(context));
        reportData.put("os", "android");
        reportData.put("osver", ManifestReader.getOsVersion());
        reportData.put("device", ManifestReader.getDeviceModel());
        // When the call comes from SessionTracker through ShareInstallManager, this is whole
        // seconds as a decimal string, for example "42".
        reportData.put("onlinetime", onlineTime);
        reportData.put("channel", channel);

        HttpClient.post("https://stats.example/log/online", reportData, new
                HttpCallback() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String msg) {

                    }
                });
    }
}
