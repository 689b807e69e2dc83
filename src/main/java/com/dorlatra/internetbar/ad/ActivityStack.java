/*
 * Static helpers that route context, handler and main-thread id lookups through BaseApplication.
 * runOnUiThread runs work on the UI thread, either inline or by posting it to the main handler.
 */
package com.dorlatra.internetbar.ad;

import com.dorlatra.internetbar.BaseApplication;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class ActivityStack {
    private static int initialState = 0x1 << 0;
    private static int invalidId = -1;
    public static int DEFAULT_SIZE = 100;
    public static int size = DEFAULT_SIZE;

    /**
     * Returns whatever BaseApplication reports as the top activity, not an application-wide
     * context.
     */
    public static Context getContext() {
        return BaseApplication.getTopActivity();
    }

    public static void initStatusBar(Activity context){
        // status bar color 0xFF52ACE5
        StatusBarUtil.setStatusBar(context,false, -11359003);
    }

    /**
     * Runs the task synchronously when already on the main thread, so it finishes before this call
     * returns. Otherwise it is queued on the main handler and runs later.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Returns the same handler as getMainHandler.
     */
    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getMainHandler() {
        return BaseApplication.getHandler();
    }

    public static int getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * Compares the id stored by BaseApplication.getMainThreadId() with the calling thread's id.
     */
    public static boolean isMainThread() {
        return getMainThreadId() == android.os.Process.myTid();
    }
}
