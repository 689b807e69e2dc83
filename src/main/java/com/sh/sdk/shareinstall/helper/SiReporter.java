/*
 * Posts screen and environment data tied to a channel value, once per value the server has
 * accepted. reportSi returns early when the channel matches the value stored under "si_cp".
 * Otherwise it sends screen size in density-independent units, the density, the OS version,
 * location info, the channel and channelParam. After a decoded reply with status "1" it stores the
 * channel under "si_cp".
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import com.sh.sdk.shareinstall.b.a.HttpCallback;
import com.sh.sdk.shareinstall.b.a.HttpClient;
import com.sh.sdk.shareinstall.c.LocationInfo;
import com.sh.sdk.shareinstall.c.ManifestReader;
import com.sh.sdk.shareinstall.c.PrefsStore;
import com.sh.sdk.shareinstall.c.ScreenUtil;
import com.sh.sdk.shareinstall.c.StringCodec;

public class SiReporter {

    private Context context;
    /**
     * Read once in the constructor and used for both the width and height conversions.
     */
    private float density;

    public SiReporter(Context context) {
        this.context = context;
        this.density = this.context.getResources().getDisplayMetrics().density;
    }

    public void reportSi(String appKey, final String channel, String channelParam) {
        // Skip if this value was already reported successfully
        Object channelInSp = PrefsStore.get(context, "si_cp", "");
        // channel must not be null, since equals is called on it.
        if (channel.equals(channelInSp)) {
            return;
        }
        HashMap<String, String> reportSiData = new HashMap<>();
        reportSiData.put("appkey", appKey);
        reportSiData.put("v", "1.0.6");
        // Pixels are divided by density and truncated, for example 1080 px at density 2.75 gives
        // 392.
        reportSiData.put("sw", (int) (ScreenUtil.getWidth(context) / density) + "");
        reportSiData.put("sh", (int) (ScreenUtil.getHeight(context) / density) + "");
        reportSiData.put("sp", density + "");
        // gv and gr are always sent as empty strings.
        reportSiData.put("gv", "");
        reportSiData.put("gr", "");
        reportSiData.put("os", "android");
        reportSiData.put("osver", ManifestReader.getOsVersion());
        reportSiData.put("li", LocationInfo.getLocationInfo(true));
        reportSiData.put("cp", channel);
        reportSiData.put("cpp", channelParam);

        HttpClient.post("https://stats.example/log/si", reportSiData, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(String msg) {
                try {
                    String result = StringCodec.decodeResponse(msg);
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        // Stores the channel that was sent, which makes the next call with that
                        // channel return early.
                        PrefsStore.put(context, "si_cp", channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
