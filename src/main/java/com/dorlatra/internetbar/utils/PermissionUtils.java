/*
 * Asks for whichever of the requested runtime permissions are still missing. It learns the outcome
 * by watching the activity, not by reading the permission result: the system dialog pauses the
 * activity, and the next resume is taken as the answer. At that point every requested permission
 * is checked again and the callback gets one boolean.
 */
package com.dorlatra.internetbar.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the missing ones and tells the callback, once the user has
 * answered, whether all are granted.
 */
public class PermissionUtils {

    /**
     * The request code is passed to the system but is never read in this class.
     */
    private static final int REQUEST_CODE = 0x5a1;

    /**
     * Phone state (device id) and storage (downloads, images).
     */
    private static final String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionCallback {
        void onResult(Boolean result);
    }

    /**
     * Asks for the defaults with no callback, so nothing waits for the answer.
     */
    public static void requestPermissions(Activity activity) {
        requestPermissions(activity, null, DEFAULT_PERMISSIONS);
    }

    public static void requestPermissions(final Activity activity, final PermissionCallback callback,
                                          final String... permissions) {
        // Only permissions not yet granted are asked for.
        final String[] missing = missing(activity, permissions);
        // When all are already granted, no dialog is shown and the callback is told true at once.
        if (missing.length == 0) {
            if (callback != null)
                callback.onResult(true);
            return;
        }
        // Without a callback no watcher is registered, and the request is simply sent.
        if (callback != null) {
            // The answer comes back to the activity; it resumes once the system dialog closes.
            activity.getApplication().registerActivityLifecycleCallbacks(new ResumeWatcher(activity) {
                @Override
                void onAnswered() {
                    // All originally requested permissions are checked again. A partial grant
                    // gives false.
                    callback.onResult(missing(activity, permissions).length == 0);
                }
            });
        }
        // The watcher is registered before the request, so the pause caused by the system dialog
        // is seen.
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    /**
     * True when the default permissions are all granted.
     */
    public static boolean checkPermissions(Activity activity) {
        return missing(activity, DEFAULT_PERMISSIONS).length == 0;
    }

    /**
     * Returns the ungranted permissions in their given order. An empty input gives an empty array,
     * which callers read as all granted.
     */
    private static String[] missing(Activity activity, String... permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                out.add(p);
        }
        return out.toArray(new String[out.size()]);
    }

    /**
     * Application-wide lifecycle listener for one activity that fires onAnswered at most once.
     */
    private abstract static class ResumeWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        /**
         * A resume only counts after a pause, so a resume already under way at registration is
         * ignored.
         */
        private boolean paused;

        ResumeWatcher(Activity activity) {
            this.activity = activity;
        }

        abstract void onAnswered();

        /**
         * Unregistering the listener stops it from firing again.
         */
        private void done() {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity)
                paused = true;
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && paused) {
                // The listener is removed before onAnswered runs, so the callback happens only
                // once.
                done();
                onAnswered();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // If the activity is destroyed before it resumes, the listener is removed and the
            // callback is never called.
            if (a == activity)
                done();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
