/*
 * Keeps a process-wide cache of bytedance feed ads. getFeedAd returns a cached ad if there is one.
 * Otherwise it returns null at once and starts a load, whose results go into the cache for a later
 * call, so a call on an empty cache never yields an ad. The list is locked both on the caller's
 * thread and in the SDK's callback.
 */
package com.dorlatra.internetbar.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlatra.internetbar.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * Feed ads kept ready for the screens that show one, and the ad reports.
 */
public class AdManager {

    private static AdManager instance;
    /**
     * Ads are not kept by code id, so an ad loaded for one code id can be returned for another.
     */
    private final LinkedList<TTFeedAd> feedAds = new LinkedList<>();
    private final Context context;

    private AdManager() {
        // The application context, so the singleton holds no activity.
        context = BaseApplication.getInstance();
    }

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * A loaded feed ad of codeId, or null when none is ready yet; it then loads count more.
     */
    public TTFeedAd getFeedAd(String codeId, int count) {
        synchronized (feedAds) {
            // poll removes the oldest ad as it returns it, so each ad is handed out once.
            if (!feedAds.isEmpty())
                return feedAds.poll();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(BaseApplication.screenWidth, BaseApplication.screenHeight)
                .setAdCount(count)
                .build();
        // An error is dropped; the cache just stays empty and the next call loads again.
        AdLauncher.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null) {
                    synchronized (feedAds) {
                        feedAds.addAll(ads);
                    }
                }
            }
        });
        return null;
    }

    /**
     * Counts a shown or asked-for ad of codeId.
     */
    public void report(boolean isShow, String codeId) {
        // The event name joins a prefix and the code id, e.g. isShow true with "123" gives
        // ad_show_123.
        MobclickAgent.onEvent(context, (isShow ? "ad_show_" : "ad_request_") + codeId);
    }
}
