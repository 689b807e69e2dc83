package com.lornelia.gamestream.core.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Moves a PercentProgress towards a target in small steps on the main thread. commitPercent
 * tells it about a value set directly, so a running move continues from there.
 */
public class SmoothHandler extends Handler {

    private static final long DEFAULT_DURATION = 300;
    private static final long STEP_MS = 16;
    private static final int MSG_STEP = 1;

    private final WeakReference<PercentProgress> progressRef;
    private float percent;
    private float target;
    private float stepSize;

    public SmoothHandler(WeakReference<PercentProgress> progressRef) {
        super(Looper.getMainLooper());
        this.progressRef = progressRef;
        PercentProgress progress = progressRef.get();
        this.percent = progress == null ? 0 : progress.getPercent();
    }

    public void commitPercent(float percent) {
        this.percent = percent;
    }

    public void loopSmooth(float target) {
        loopSmooth(target, DEFAULT_DURATION);
    }

    public void loopSmooth(float target, long duration) {
        removeMessages(MSG_STEP);
        this.target = Math.max(0f, Math.min(1f, target));
        long steps = Math.max(1, duration / STEP_MS);
        this.stepSize = (this.target - percent) / steps;
        sendEmptyMessage(MSG_STEP);
    }

    @Override
    public void handleMessage(Message msg) {
        PercentProgress progress = progressRef.get();
        if (progress == null || msg.what != MSG_STEP) {
            return;
        }
        float next = percent + stepSize;
        boolean done = stepSize == 0 || (stepSize > 0 ? next >= target : next <= target);
        if (done) {
            next = target;
        }
        progress.setPercent(next);
        percent = next;
        if (!done) {
            sendEmptyMessageDelayed(MSG_STEP, STEP_MS);
        }
    }
}
