/*
 * Stand-in for the bytedance (Pangle/CSJ) ad SDK, com.bytedance.sdk.openadsdk, which no registry
 * serves. Ads come from the ad network, which is not rebuilt here: a plain stand-in that loads an
 * ad, shows it and closes it, calling the app's listeners in the order the real SDK does, on the
 * main thread. Nothing is drawn and nothing is sent.
 */
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class TTAdSdk {
    private static TTAdConfig config;

    private static final TTAdManager manager = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNativeImpl(context);
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
            if (context instanceof Activity && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    };

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    static synchronized boolean isInitialised() {
        return config != null;
    }
}
