/*
 * Counts resumes and pauses across all activities in two static counters shared by every instance.
 * The app counts as in the foreground while resumes outnumber pauses.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计处于前台的 Activity 数，用来判断应用是否在前台
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static int resumed;
    private static int paused;

    public static boolean isApplicationInForeground() {
        // Example: A resumes (1,0) gives true; A pauses and B resumes (2,1) gives true; B pauses
        // (2,2) gives false. The counts move only once this handler is registered for activity
        // callbacks.
        return resumed > paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
