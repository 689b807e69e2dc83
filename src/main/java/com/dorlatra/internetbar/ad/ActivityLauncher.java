/*
 * Starts cls with an explicit intent from the given activity, so it opens in that activity's task.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen of the app from an ad screen.
 */
public class ActivityLauncher {

    public static void start(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
