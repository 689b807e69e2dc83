/*
 * Callbacks a capture source calls for each mouse move, button change, scroll step and key change.
 */
package com.lornelia.gamestream.core.binding.input.listener;

/**
 * Mouse and keyboard input captured on the device, in the form the stream sends it.
 */
public interface InputEventListener {
    void mouseMove(int deltaX, int deltaY);

    void mouseButtonEvent(int buttonId, boolean down);

    void mouseScroll(byte amount);

    void keyboardEvent(boolean buttonDown, short keyCode);
}
