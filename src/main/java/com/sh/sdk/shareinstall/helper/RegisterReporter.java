/*
 * Reports a registration and remembers success. reportRegister posts the app key, the SDK version,
 * device fields and the channel. When the decoded reply has status "1", it stores "sp_register" as
 * true. ShareInstallManager.registerIfNeeded checks that flag before calling, and reportActive
 * sends it along as "1" or "0".
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.ManifestReader;
import com.sh.sdk.shareinstall.c.PrefsStore;
import com.sh.sdk.shareinstall.c.StringCodec;

public class RegisterReporter {
    private Context context;

    public RegisterReporter(Context context) {
        this.context = context;
    }

    public void reportRegister(String appKey, String channel) {
        HashMap<String, String> registerReportData = new HashMap<>();
        registerReportData.put("appkey", appKey);
        registerReportData.put("v", "1.0.6");
        registerReportData.put("ime", ManifestReader.getImei(context));
        registerReportData.put("os", "android");
        registerReportData.put("osver", ManifestReader.getOsVersion());
        registerReportData.put("device", ManifestReader.getDeviceModel());
        registerReportData.put("channel", channel);

        HttpClient.post("https://stats.example/log/register", registerReportData, new
                HttpCallback() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String msg) {
                        try {
                            String result = StringCodec.decodeResponse(msg);
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.optString("status");
                            // optString turns a numeric 1 into "1" as well. Any other value, or a
                            // missing key, leaves the flag unchanged.
                            if ("1".equals(status)) {
                                PrefsStore.put(context, "sp_register", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
