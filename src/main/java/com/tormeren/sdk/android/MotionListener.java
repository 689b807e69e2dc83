package com.tormeren.sdk.android;

/**
 * Mode tells how the x and y values should be read.
 */
public interface MotionListener {
    /**
     * Raised when a motion event is received.
     *
     * @param mode the kind of motion event
     * @param x the x value
     * @param y the y value
     */
    void motionEventHandler(int mode, int x, int y);
}
