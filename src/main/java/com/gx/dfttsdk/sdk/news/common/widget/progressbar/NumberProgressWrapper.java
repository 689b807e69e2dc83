/*
 * Null-tolerant front for a NumberProgressBar: every call does nothing if no bar was given or
 * after release() has dropped it.
 */
package com.gx.dfttsdk.sdk.news.common.widget.progressbar;

import android.view.View;

/**
 * Shows, moves and hides a {@link NumberProgressBar}.
 */
public class NumberProgressWrapper {

    private NumberProgressBar bar;

    public NumberProgressWrapper(NumberProgressBar bar) {
        this.bar = bar;
    }

    public void show() {
        if (bar != null) {
            // Each show restarts at 0, so a new load never starts from the previous load's
            // position.
            bar.setProgress(0);
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        if (bar != null) {
            bar.setProgress(progress);
        }
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    public void release() {
        bar = null;
    }
}
