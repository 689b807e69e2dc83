/*
 * Base capture that every capture form extends: a plain on/off flag, plus mouse-axis hooks that
 * report no relative motion, so callers fall back to absolute pointer positions. Subclasses
 * override the enable/disable pair and the axis methods.
 */
package com.lornelia.gamestream.core.binding.input.capture;

import android.view.MotionEvent;

/**
 * Mouse capture while streaming. This base form only keeps the on/off state: the system pointer
 * stays and mouse events carry absolute positions. InputCaptureFactory picks a fuller form where
 * the platform allows it.
 */
public class InputCapture {

    private boolean capturing;

    public void enableCapture() {
        capturing = true;
    }

    public void disableCapture() {
        capturing = false;
    }

    public boolean isCapturingEnabled() {
        return capturing;
    }

    /**
     * Releases what the capture holds; capture is off afterwards.
     */
    public void destory() {
        // Goes through disableCapture so that a subclass's release steps also run.
        disableCapture();
    }

    public boolean eventHasRelativeMouseAxes(MotionEvent event) {
        return false;
    }

    public float getRelativeAxisX(MotionEvent event) {
        return 0;
    }

    public float getRelativeAxisY(MotionEvent event) {
        return 0;
    }
}
