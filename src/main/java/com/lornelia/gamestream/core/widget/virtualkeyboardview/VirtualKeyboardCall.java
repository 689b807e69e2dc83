/*
 * Keys and mouse buttons arrive as boxed codes with an isaction flag and a double-click flag,
 * mouse moves as float offsets and wheel steps as a byte direction; one implementer receives the
 * events of every on-screen keyboard through these five methods.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

/**
 * What the on-screen keyboards send towards the stream: keys (with their Android key codes),
 * mouse buttons, mouse moves, direction keys from a stick, and wheel steps.
 */
public interface VirtualKeyboardCall {
    void onKey(boolean isaction, Integer keycode, boolean isDoubleClick);

    void onMouse(boolean isaction, Byte keycode, boolean isDoubleClick);

    void onMouseMove(boolean isAction, float mMouseOffsetX, float mMouseOffsetY);

    void onDiection(boolean isAction, Integer keycode);

    void onMouseScroll(byte direction);
}
