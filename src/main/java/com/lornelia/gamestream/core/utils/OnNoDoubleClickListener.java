/*
 * Throttles clicks per listener instance by comparing wall-clock time with the last accepted
 * click, and only then calls the subclass hook.
 */
package com.lornelia.gamestream.core.utils;

import android.view.View;

/**
 * Click listener that ignores a second click arriving within MIN_CLICK_DELAY_TIME ms of the last
 * one handled.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With the 500 ms gap, clicks at 1000, 1300 and 1500 ms run the hook at 1000 and 1500; an
        // ignored click does not move lastClickTime, and the starting 0 lets the first click
        // through.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
