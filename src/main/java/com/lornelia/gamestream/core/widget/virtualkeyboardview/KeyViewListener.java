/*
 * Byte arguments carry mouse buttons or wheel directions and int arguments carry key codes; the
 * two checkChanged overloads are chosen by that type, so an int argument always reaches the key
 * version.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

/**
 * Events of the virtual keyboard's key views: momentary keys, toggle keys, mouse buttons and the
 * scroll wheel.
 */
public interface KeyViewListener {
    void onMouseDown(byte button);

    void onMouseUp(byte button);

    void onMouseScroll(byte direction);

    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);

    void checkChanged(int keyCode, boolean checked);

    void checkChanged(byte button, boolean checked);
}
