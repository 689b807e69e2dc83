package com.tormeren.sdk.android;

/**
 * Called from ButtonElement.update on every update, even if value and pressed are unchanged.
 */
public interface ButtonListener {

    /**
     * Raised when the value of the button changes.
     * 
     * @param button an object providing information about the state of the button that raised the event
     * @param value The value of the button
     * @param pressed Whether the button is pressed
     */
    void onButtonChanged(ButtonElement button, float value, boolean pressed);

}
