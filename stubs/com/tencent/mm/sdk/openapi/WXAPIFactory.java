/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
 * serves. The API it makes only registers with a WeChat app installed on the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                if (TextUtils.isEmpty(id))
                    return false;
                try {
                    // This only checks that the WeChat package is installed and sends nothing to
                    // the WeChat app, unlike the WeChat SDK's registerApp. The appId given to
                    // createWXAPI is not used.
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
