/*
 * Adds percent-based progress to a ProgressBar for the PercentProgress interface. It converts
 * between a fraction from 0 to 1 and integer progress measured against getMax. Smooth updates go
 * to a SmoothHandler created on first use. Once that handler exists, each setProgress call through
 * this class reports its new fraction to it.
 */
package com.lornelia.gamestream.core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lornelia.gamestream.core.b.PercentProgress;
import com.lornelia.gamestream.core.b.SmoothHandler;

import java.lang.ref.WeakReference;

public class SmoothProgressBar extends ProgressBar implements PercentProgress {

    private SmoothHandler smoothHandler;

    public SmoothProgressBar(Context context) {
        super(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null)
            smoothHandler = new SmoothHandler(new WeakReference<PercentProgress>(this));
        return smoothHandler;
    }

    @Override
    public float getPercent() {
        // For example, progress 30 of max 100 gives 0.3.
        return getProgress() / (float) getMax();
    }

    @Override
    public void setPercent(float percent) {
        // Rounds up, so 0.301 with max 100 becomes progress 31.
        setProgress((int) Math.ceil(percent * getMax()));
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (smoothHandler != null) {
            // Reports the fraction before applying the progress, but only after a smooth call has
            // created the handler.
            smoothHandler.commitPercent(progress / (float) getMax());
        }
        super.setProgress(progress);
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long interval) {
        getSmoothHandler().loopSmooth(percent, interval);
    }
}
