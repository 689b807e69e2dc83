/*
 * Supplies AdLoader's hooks for a splash ad: init makes the SDK's native ad object. showAd
 * requests a splash for SPLASH_CODE_ID at screen size and, once the ad arrives, puts its view in
 * the container and listens for its end. A load error, the SDK's timeout, a missing ad or a
 * finishing activity, a skip and the ad's own time running out all call finishAd. A click is only
 * counted.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorlatra.internetbar.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * The launch splash ad of the bytedance ad SDK, shown full screen in the container; any end of it
 * leads to the desk.
 */
public class FullScreenAdLoader extends AdLoader {

    private static final String SPLASH_CODE_ID = "YOUR_CSJ_SPLASH_CODE_ID";
    private TTAdNative adNative;

    public FullScreenAdLoader(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        adNative = AdLauncher.getAdManager().createAdNative(activity);
    }

    @Override
    public void showAd(final RelativeLayout container) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(BaseApplication.screenWidth, BaseApplication.screenHeight)
                .build();
        // timeout also goes to the SDK, so both the SDK and AdLoader end a slow load; finishAd
        // moves on only once either way.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                finishAd();
            }

            @Override
            public void onTimeout() {
                finishAd();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A load that arrives after the screen began finishing is not shown.
                if (ad == null || activity.isFinishing()) {
                    finishAd();
                    return;
                }
                // Cancels AdLoader's timeout first, so the ad now plays for its own length.
                onAdShown();
                // Clears the container so the splash view is the only child.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // A click is only counted here; the move to the desk still comes from
                        // skip, time-over or the screen's resume.
                        MobclickAgent.onEvent(activity, "splash_ad_click");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        finishAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finishAd();
                    }
                });
            }
        }, timeout);
    }
}
