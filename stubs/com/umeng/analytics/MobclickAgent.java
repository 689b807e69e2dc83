/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which no registry serves.
 * It sends nothing anywhere: it keeps the events and page names it is given, in order, so that a
 * test can read what the app reported.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();
    private static final List<String> pages = new ArrayList<>();
    private static boolean activityDurationTrack = true;
    private static UMAnalyticsConfig config;

    /** The app key and channel the app reports under. */
    public static class UMAnalyticsConfig {
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static synchronized void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onPageStart(String pageName) {
        pages.add("start:" + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        pages.add("end:" + pageName);
    }

    /** Session start of an activity, kept as "resume:" and the activity's class name. */
    public static synchronized void onResume(Context context) {
        pages.add("resume:" + context.getClass().getName());
    }

    public static synchronized void onPause(Context context) {
        pages.add("pause:" + context.getClass().getName());
    }

    /** False when the app counts its pages itself (onPageStart/onPageEnd) rather than per activity. */
    public static synchronized void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    /** The event ids given to onEvent, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** "start:NAME", "end:NAME", "resume:CLASS", "pause:CLASS" for each call, oldest first. */
    public static synchronized List<String> getPages() {
        return new ArrayList<>(pages);
    }
}
