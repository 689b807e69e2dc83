/*
 * Stand-in for the bytedance ad SDK's TTSplashAd (see TTAdSdk): the full-screen launch ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    /** The view to put in the app's container. */
    View getSplashView();

    /** Once set, the ad shows, then ends by itself when its time is over. */
    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
