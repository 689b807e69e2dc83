/*
 * Stand-in for the bytedance ad SDK's TTAdManager (see TTAdSdk).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    /** Asks an Activity for the phone-state permission the ad network reads, when not yet granted. */
    void requestPermissionIfNecessary(Context context);
}
