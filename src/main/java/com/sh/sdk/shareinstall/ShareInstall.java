/*
 * Singleton entry point of the SDK, and init must run before anything else. It keeps the
 * application context, reads the app key from the manifest and sets the shared SdkFlags switches.
 * With a key, it builds a ShareInstallManager tied to a SessionTracker and starts the install
 * flow. getInfo reads those fields and flags later. If getInfo is called before init, context is
 * null, so only a link's own parameters can be given out and nothing is reported.
 */
package com.sh.sdk.shareinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.a.SdkFlags;
import com.sh.sdk.shareinstall.c.ManifestReader;
import com.sh.sdk.shareinstall.helper.SessionTracker;
import com.sh.sdk.shareinstall.helper.ShareInstallManager;
import com.sh.sdk.shareinstall.helper.SiReporter;
import com.sh.sdk.shareinstall.helper.StatisticsFetcher;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

import org.json.JSONObject;

/**
 * The ShareInstall SDK: install attribution and usage statistics for the app key in the manifest
 * (meta-data {@link ManifestReader#META_APP_KEY}), and the parameters of the link that opened or
 * installed the app. Without an app key nothing is reported and only a link's own parameters are
 * given out.
 */
public class ShareInstall {

    /**
     * Volatile so that the double-checked creation in getInstance hands a fully built object to
     * other threads.
     */
    private static volatile ShareInstall instance;

    private Context context;
    private String appKey = "";
    private ShareInstallManager manager;

    private ShareInstall() {
    }

    public static ShareInstall getInstance() {
        if (instance == null) {
            synchronized (ShareInstall.class) {
                if (instance == null) {
                    instance = new ShareInstall();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the app key; with one, starts following the sessions and the install flow (channel,
     * install report, active report).
     */
    public void init(Context context) {
        // The application context outlives any activity that is passed in; the passed context is
        // used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = ManifestReader.getAppKey(this.context);
        // An empty or missing key turns the SDK off, and init then returns with manager still null
        // and reportReady left unchanged.
        SdkFlags.sdkEnabled = !TextUtils.isEmpty(appKey);
        if (!SdkFlags.sdkEnabled) {
            return;
        }
        SessionTracker tracker = new SessionTracker();
        manager = new ShareInstallManager(this.context, appKey, tracker);
        // tracker.start receives the manager built on the line above, so the manager must exist
        // before tracking starts.
        tracker.start(this.context, manager);
        // reportReady is set only once the manager and the tracker exist, and before the install
        // flow starts.
        SdkFlags.reportReady = true;
        manager.startInstallFlow();
    }

    /**
     * Gives the listener the install parameters as a JSON object: the query parameters of the
     * link the intent carries (reported to the stats server with the link's "channel"), else what
     * the stats server matched for this install. "" when there are none.
     */
    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        if (listener == null) {
            return;
        }
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical() && !data.getQueryParameterNames().isEmpty()) {
            JSONObject params = new JSONObject();
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } catch (Exception e) {
                // a name JSON cannot hold is left out
            }
            String info = params.toString();
            // The link is reported only when init found a key, and a missing channel parameter is
            // sent as "".
            if (SdkFlags.sdkEnabled && context != null) {
                String channel = data.getQueryParameter("channel");
                new SiReporter(context).reportSi(appKey, channel == null ? "" : channel, info);
            }
            listener.onGetInfoFinish(info);
            return;
        }
        if (!SdkFlags.sdkEnabled || context == null) {
            listener.onGetInfoFinish("");
            return;
        }
        // The fetch is asynchronous: the listener is told later, on the main thread through
        // HttpClient, with the server's reply, or "" when the request failed.
        new StatisticsFetcher(context, appKey).fetch(new AppGetStatisticsListener() {
            @Override
            public void onGetStatisticsFinish(String response, String msg) {
                listener.onGetInfoFinish(response == null ? "" : response);
            }
        });
    }
}
