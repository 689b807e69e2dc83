package com.tormeren.sdk.android;

import java.util.ArrayList;

/**
 * Gets a whole batch of events per call, not one event at a time.
 */
public interface KeyMouseListener {
    /**
     * Raised when keys or mouse buttons are pressed or released.
     *
     * @param event a set of key or mouse events
     */
    void keyBoardMouseEventHandler(ArrayList<InputEvent> event);
}
