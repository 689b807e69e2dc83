/*
 * Fire-and-forget report built from the app key and channel the caller passes, plus device facts
 * from ManifestReader, and posted as a form through HttpClient.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.ManifestReader;

import java.util.HashMap;

/**
 * Posts that the app became active, and whether the user had registered ("1") or not ("0"). The
 * reply is ignored, like the online report's.
 */
public class ActiveReporter {
    /**
     * Used only to read the device id when a report is built.
     */
    private Context context;

    public ActiveReporter(Context context) {
        this.context = context;
    }

    public void reportActive(String appKey, String channel, String isRegister) {
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("appkey", appKey);
        reportData.put("v", "1.0.6");
        reportData.put("ime", ManifestReader.getImei(context));
        reportData.put("os", "android");
        reportData.put("osver", ManifestReader.getOsVersion());
        reportData.put("device", ManifestReader.getDeviceModel());
        reportData.put("channel", channel);
        // channel and isRegister are sent as given, and HttpClient turns a null value into an
        // empty field.
        reportData.put("isregister", isRegister);

        // Both callbacks are empty, so a failed report is neither retried nor passed on to the
        // caller.
        HttpClient.post("https://stats.example/log/active", reportData, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String msg) {
            }
        });
    }
}
