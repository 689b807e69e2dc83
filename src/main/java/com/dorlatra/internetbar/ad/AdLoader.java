/*
 * load arms a timeout on the main thread, then asks the subclass to init and show its ad.
 * Whichever comes first of the ad's end, its failure or the timeout calls finishAd, which moves on
 * at most once. onAdShown cancels the timeout, and the screen forwards its resume, stop and
 * destroy here.
 */
package com.dorlatra.internetbar.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Runs an ad screen: shows the ad in the container and goes on to the desk when the ad ends,
 * fails or takes longer than timeout. Leaving the screen (an ad click opens a page) arms the move,
 * and coming back makes it.
 */
public abstract class AdLoader extends AdActivityController {

    /**
     * Milliseconds the ad may take to load.
     */
    public int timeout = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards finishAd so the timeout and the ad's own callbacks cannot both move on.
     */
    private boolean finished = false;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            finishAd();
        }
    };

    public AdLoader(Activity activity) {
        super(activity);
    }

    public void load(RelativeLayout container) {
        // init runs before showAd, so the subclass can build what showAd needs.
        init();
        // Posted before showAd, so an ad that never calls back still ends after timeout ms (3000
        // unless changed).
        handler.postDelayed(timeoutTask, timeout);
        showAd(container);
    }

    /**
     * The ad has shown; the load timeout no longer applies.
     */
    protected void onAdShown() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Goes on to the desk once.
     */
    protected void finishAd() {
        // A finishing activity returns early without setting finished.
        if (finished || activity.isFinishing())
            return;
        finished = true;
        handler.removeCallbacks(timeoutTask);
        finishToWin10();
    }

    public void resume() {
        tryFinish();
    }

    public void stop() {
        markReady();
    }

    public void destroy() {
        // Only the timeout is cancelled; finished keeps its value.
        handler.removeCallbacks(timeoutTask);
    }
}
