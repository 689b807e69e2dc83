package com.tormeren.sdk.android;

/**
 * Reports an integer X/Y point pair.
 */
public interface PositionListener {

    /**
     * Raised when the X and Y position values are changed.
     */
    void onPointChanged(int x, int y);

}
