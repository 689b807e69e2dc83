/*
 * Sends the install report and records locally when it succeeds. reportInstall builds a form map
 * from the app key, a fixed SDK version string, device fields, the channel and the encoded
 * province and city, then posts it. The callback decodes the reply and sets the "sp_install"
 * preference only when status is "1". ShareInstallManager.startInstallFlow reads that preference
 * to skip the whole install chain later.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.BrandInfo;
import com.sh.sdk.shareinstall.c.ManifestReader;
import com.sh.sdk.shareinstall.c.PrefsStore;
import com.sh.sdk.shareinstall.c.StringCodec;

public class InstallReporter {
    private Context context;

    public InstallReporter(Context context) {
        this.context = context;
    }

    public void reportInstall(String appKey, String channel, String province, String city) {
        HashMap<String, String> reportInstallData = new HashMap<>();
        reportInstallData.put("appkey", appKey);
        reportInstallData.put("v", "1.0.6");
        reportInstallData.put("ime", ManifestReader.getImei(context));
        reportInstallData.put("os", "android");
        reportInstallData.put("osver", ManifestReader.getOsVersion());
        reportInstallData.put("device", ManifestReader.getDeviceModel());
        reportInstallData.put("channel", channel);
        // Only province and city go through StringCodec.encodeValue; every other field is sent as
        // returned.
        reportInstallData.put("province", StringCodec.encodeValue(province));
        reportInstallData.put("city", StringCodec.encodeValue(city));
        reportInstallData.put("brand", BrandInfo.getInstance().getBrand());

        HttpClient.post("https://stats.example/log/install", reportInstallData, new
                HttpCallback() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String msg) {
                        // Decoding or JSON errors are printed and leave the flag unset, the same
                        // as a failed request.
                        try {
                            String result = StringCodec.decodeResponse(msg);
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.optString("status");
                            if ("1".equals(status)) {
                                PrefsStore.put(context, "sp_install", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
