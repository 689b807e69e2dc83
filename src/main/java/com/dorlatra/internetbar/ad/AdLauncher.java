/*
 * Entry points to the bytedance SDK's reward videos: showAd counts the place it was asked from and
 * loads and plays a video tied to the watch-video reward. load only preloads a video for a given
 * code id. Both work through an AdCloseCallback made for the call.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorlatra.internetbar.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Reward-video ads of the bytedance ad SDK, for places that offer a video to watch.
 */
public class AdLauncher {

    /**
     * The code id showAd always uses; load takes its own.
     */
    static final String REWARD_CODE_ID = "YOUR_CSJ_REWARD_CODE_ID";
    /** The server task that pays a watched video. */
    static final String WATCH_VIDEO_TASK = "watch_video";

    /**
     * The SDK's manager, which BaseApplication has initialised through TTAdSdk.init.
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Plays a reward video now; once watched, the reward dialog offers its coins. event names the
     * place it was asked from.
     */
    public static void showAd(Activity activity, String event) {
        MobclickAgent.onEvent(activity, event);
        // The reward names the watch_video task and carries the engage text as its detail.
        RewardItem reward = new RewardItem(WATCH_VIDEO_TASK, activity.getString(R.string.engage_reward_detail));
        new AdCloseCallback(activity, REWARD_CODE_ID, null).loadRewardVideoAd(true, true, reward);
    }

    /**
     * Loads the reward video of codeId for the screen in advance, without showing it.
     */
    public void load(String codeId, String from, Activity activity) {
        // Counted as ad_load_ plus from; e.g. from "home" gives ad_load_home.
        MobclickAgent.onEvent(activity, "ad_load_" + from);
        new AdCloseCallback(activity, codeId, null).loadRewardVideoAd(false, false, null);
    }
}
