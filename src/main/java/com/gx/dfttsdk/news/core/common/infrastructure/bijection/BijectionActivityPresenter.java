/*
 * Holds the activity it was made for and the host given through setHost; the host stays null until
 * setHost is called.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import android.app.Activity;

import com.gx.dfttsdk.news.core.common.infrastructure.expansion.activity.BeamActivityPresenter;

/**
 * Helper every {@link com.gx.dfttsdk.news.core.common.infrastructure.expansion._BeamBaseActivity}
 * gets from the registered {@link BijectionActivityFactory}: it hands request events to the
 * activity's host (its presenter).
 */
public class BijectionActivityPresenter {

    private final Activity activity;
    private BeamActivityPresenter.Host host;

    public BijectionActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier host; passing null clears it.
     */
    public void setHost(BeamActivityPresenter.Host host) {
        this.host = host;
    }
}
