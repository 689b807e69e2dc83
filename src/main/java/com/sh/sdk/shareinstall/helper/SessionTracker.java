/*
 * Measures how long the app stays in the foreground from activity lifecycle callbacks and reports
 * it through ShareInstallManager. start records a start time and registers callbacks that keep
 * live activities in a map. A session ends, and its length in seconds is sent as an online report,
 * when the current activity stops without a switch or when the last activity is destroyed.
 * Resuming after that sends an active report and restarts the clock. The fields sessionActive,
 * activitySwitched and pendingReset are shared between callbacks and decide which event closes or
 * reopens a session.
 */
package com.sh.sdk.shareinstall.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sh.sdk.shareinstall.a.SdkFlags;
import com.sh.sdk.shareinstall.listener.CloudListener;

import java.util.HashMap;
import java.util.Map;

public class SessionTracker implements CloudListener {

    private ShareInstallManager cloudReporter;
    private Context context;
    /**
     * True while a session is open. It starts true because start begins timing at once.
     */
    private boolean sessionActive = true;
    /**
     * When true, a stop of the current activity ends the session only if exactly one activity is
     * alive.
     */
    private boolean activitySwitched = false;
    /**
     * Set once no activities remain, so the next resume opens a new session even if sessionActive
     * is still true.
     */
    private boolean pendingReset = false;
    /**
     * Activities are keyed by simple class name and instance identity, so each live instance
     * takes its own entry.
     */
    private Map<String, String> activeActivityNames = new HashMap<>();
    /**
     * Simple name of the most recently created or resumed activity.
     */
    private String currentActivityName;
    /**
     * Start of the current session, in whole seconds since the epoch.
     */
    private long lastTimestamp = 0L;

    private boolean isReportEnabled() {
        return SdkFlags.sdkEnabled && SdkFlags.reportReady;
    }

    public void start(Context context, ShareInstallManager cloudReporter) {
        Application app = (Application) context.getApplicationContext();
        this.context = context;
        this.cloudReporter = cloudReporter;

        // Seconds, not milliseconds. A report is the difference of two such values, for example
        // 1000050 - 1000008 sends "42".
        lastTimestamp = System.currentTimeMillis() / 1000;

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivityName = activity.getClass().getSimpleName();
                // Keys look like "MainActivity@12345", so two instances of one class get separate
                // entries.
                activeActivityNames.put(currentActivityName + "@" + System.identityHashCode(activity),
                        currentActivityName);

                sessionActive = true;
                activitySwitched = false;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String simpleName = activity.getClass().getSimpleName();
                activeActivityNames.remove(simpleName + "@" + System.identityHashCode(activity));

                // Runs when the last live activity is destroyed; an open session is closed and its
                // length sent.
                if (activeActivityNames.size() == 0) {
                    if (sessionActive) {
                        long timestampNow = System.currentTimeMillis() / 1000;
                        long sessionTime = timestampNow - lastTimestamp;

                        if (null != cloudReporter) {
                            String onlineTime = String.valueOf(sessionTime);
                            if (isReportEnabled()) {
                                cloudReporter.reportOnline(onlineTime);
                                // The clock restarts only when a report was actually sent;
                                // otherwise the old start time is kept.
                                lastTimestamp = System.currentTimeMillis() / 1000;
                            }
                        }
                        // Cleared even if nothing was sent, so the next resume counts as a return.
                        sessionActive = false;
                    }
                }

                if (activeActivityNames.size() == 0) {
                    pendingReset = true;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String simpleName = activity.getClass().getSimpleName();
                // Names are compared, so resuming another instance of the same class does not
                // count as a switch.
                activitySwitched = !simpleName.equals(currentActivityName);
                currentActivityName = simpleName;

                // Coming back after the session ended: report activity and start a new session
                if (!sessionActive || pendingReset) {
                    pendingReset = false;
                    if (isReportEnabled()) {
                        cloudReporter.reportActive();
                    }
                    // The start time resets whether or not the active report went out.
                    lastTimestamp = System.currentTimeMillis() / 1000;
                    sessionActive = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String simpleName = activity.getClass().getSimpleName();
                // Stops of any activity other than the most recently resumed one are ignored.
                if (simpleName.equals(currentActivityName)) {
                    // The session ends when no switch happened, or when exactly one activity is
                    // still alive.
                    if (!activitySwitched || activeActivityNames.size() == 1) {
                        long timestampNow = System.currentTimeMillis() / 1000;
                        long sessionTime = timestampNow - lastTimestamp;

                        if (null != cloudReporter) {
                            String onlineTime = String.valueOf(sessionTime);
                            if (isReportEnabled()) {
                                cloudReporter.reportOnline(onlineTime);
                                lastTimestamp = System.currentTimeMillis() / 1000;
                            }
                        }
                        sessionActive = false;
                    }
                }
            }
        });
    }

    @Override
    public void onGetCloudFinish() {
        if (isReportEnabled()) {
            if (null != cloudReporter)
                cloudReporter.reportActive();
        }
    }
}
