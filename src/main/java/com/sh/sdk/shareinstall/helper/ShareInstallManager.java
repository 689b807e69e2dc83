/*
 * Coordinates one app key's reports. If "sp_install" is already set, startInstallFlow notifies the
 * SessionTracker at once. Otherwise it runs a callback chain: IpFetcher gets the IP,
 * IpLocationResolver turns it into province and city, and StatisticsFetcher returns a channel.
 * That channel goes into SdkFlags.channel before the tracker is notified and the install report is
 * posted. registerIfNeeded, reportOnline and reportActive read SdkFlags.channel, so the channel
 * they send depends on whether the chain has completed.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.a.SdkFlags;
import com.sh.sdk.shareinstall.c.PrefsStore;
import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;
import com.sh.sdk.shareinstall.listener.IPListener;
import com.sh.sdk.shareinstall.listener.LocationListener;

import org.json.JSONObject;

public class ShareInstallManager {

    private Context context;
    private String appKey;
    /**
     * Null under the two-argument constructor; the install flow then finishes without notifying
     * anyone.
     */
    private SessionTracker cloudListener;
    /**
     * Created on first use and reused for later reports, as is activeReporter.
     */
    private OnlineReporter onlineReporter;
    private ActiveReporter activeReporter;

    public ShareInstallManager(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public ShareInstallManager(Context context, String appKey, SessionTracker listener) {
        this.context = context;
        this.appKey = appKey;
        this.cloudListener = listener;
    }

    public void registerIfNeeded() {
        // Skips the post once RegisterReporter has stored a successful reply.
        boolean isRegister = PrefsStore.get(context, "sp_register", false);
        if (!isRegister) {
            new RegisterReporter(this.context).reportRegister(this.appKey,
                    SdkFlags.channel);
        }
    }

    public void reportOnline(String onlineTime) {
        if (null == onlineReporter) {
            onlineReporter = new OnlineReporter(this.context);
        }
        onlineReporter.reportOnline(this.appKey, onlineTime, SdkFlags.channel);
    }

    public void startInstallFlow() {
        boolean isInstall = PrefsStore.get(context, "sp_install", false);
        if (!isInstall) {
            // Starts the chain; ipListener passes the IP to the resolver, which calls
            // locationListener.
            new IpFetcher().fetch(ipListener);
        } else {
            if (null != cloudListener)
                cloudListener.onGetCloudFinish();
        }
    }

    public void reportActive() {
        if (null == activeReporter) {
            activeReporter = new ActiveReporter(context);
        }
        boolean isRegister = PrefsStore.get(context, "sp_register", false);
        // The register state is sent as "1" or "0".
        activeReporter.reportActive(this.appKey, SdkFlags.channel, isRegister ? "1" : "0");
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onGetLocationFinish(final String province, final String city) {
            StatisticsFetcher statisticsFetcher = new StatisticsFetcher(context, appKey);
            statisticsFetcher.fetch(new AppGetStatisticsListener() {
                @Override
                public void onGetStatisticsFinish(String response, String msg) {
                    // An empty response or unparsable JSON leaves the channel as "", which still
                    // overwrites SdkFlags.channel.
                    String channel = "";
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            channel = jsonObject.optString("channel");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Set before the tracker is notified, so the active report it triggers carries
                    // this channel.
                    SdkFlags.channel = channel;
                    if (null != cloudListener) {
                        cloudListener.onGetCloudFinish();
                    }
                    // The install report is posted each time the chain runs; only a successful
                    // reply stops later runs through sp_install.
                    InstallReporter reporterInstall = new InstallReporter(context);
                    reporterInstall.reportInstall(appKey, channel, province, city);
                }
            });
        }
    };

    private IPListener ipListener = new IPListener() {
        @Override
        public void onGetIPFinish(String ip) {
            new IpLocationResolver().resolve(ip, locationListener);
        }
    };
}
