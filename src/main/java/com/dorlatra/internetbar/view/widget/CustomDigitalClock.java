/*
 * Keeps an end time and a finished flag. tick works out the time left from the system clock, sets
 * the text and, while time remains, posts itself again just after the next whole second.
 * setEndTime resets the flag and restarts the chain, attaching resumes an unfinished countdown and
 * detaching stops it, so the remaining time is always recomputed instead of counted down. The
 * listener can be set under three names, which all store the same field.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown to an end time, shown as "HH:mm:ss" (with a day count in front while more than a day
 * is left) and redrawn every second. The listener hears each tick and, once, the end.
 */
public class CustomDigitalClock extends TextView {

    public interface CountdownListener {
        void onTick();

        void onFinish();
    }

    private long endTime;
    /**
     * Starts true, so a clock that never got an end time does not start ticking on attach.
     */
    private boolean finished = true;
    private CountdownListener listener;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down to endTime (milliseconds since the epoch). A time already past shows
     * 00:00:00 and tells the listener nothing: only a countdown that runs out ends.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.finished = endTime <= System.currentTimeMillis();
        // Drops any tick still pending for an earlier end time, so two chains never run at once.
        removeCallbacks(ticker);
        tick();
    }

    public void setClockListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setCountdownListener(CountdownListener listener) {
        setClockListener(listener);
    }

    public void setOnCountdownEndListener(CountdownListener listener) {
        setClockListener(listener);
    }

    private void tick() {
        long left = endTime - System.currentTimeMillis();
        if (left <= 0) {
            setText(format(0));
            // The flag makes onFinish fire once per countdown, even if tick reaches this point
            // again.
            if (!finished) {
                finished = true;
                if (listener != null)
                    listener.onFinish();
            }
            return;
        }
        setText(format(left));
        if (listener != null)
            listener.onTick();
        // Waits until the next whole second of the system clock: at 300 ms past a second the next
        // tick comes 700 ms later, keeping redraws on second boundaries.
        postDelayed(ticker, 1000 - System.currentTimeMillis() % 1000);
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        // Hours wrap at 24 because whole days go in front: 90061 s is 1 day and 1 hour, 1 minute,
        // 1 second, shown as "1天 01:01:01".
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an unfinished countdown resumes; the new tick recomputes from the clock, so time
        // spent detached is skipped over.
        if (!finished) {
            removeCallbacks(ticker);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, so a detached view posts no further ticks.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
