/*
 * Converts Android key codes into Windows virtual-key codes and forwards key presses and releases
 * over the stream connection. translate first handles the contiguous runs of digits, letters,
 * numpad digits and F1 to F12 by offset arithmetic, then looks up every other key in a switch. A
 * caller runs translate and passes the result, with a modifier byte, to sendKeyDown or sendKeyUp.
 * The only state is the connection given at construction, used solely by the two send methods.
 */
package com.lornelia.gamestream.core.binding.input;

import android.view.KeyEvent;

import com.lornelia.base.communication.nvstream.NvConnection;

/**
 * Turns Android key codes into the Windows virtual-key codes the stream host expects, and sends
 * key presses (action 3 down, 4 up). translate returns 0 for keys with no mapping.
 */
public class KeyMapper {

    public static final byte KEY_DOWN = 3;
    public static final byte KEY_UP = 4;

    /**
     * Base codes for the range mappings: each Android run is added, from its first key, onto one
     * of these bases, so the Android run and the virtual-key run must list their keys in the same
     * order.
     */
    private static final int VK_0 = 0x30;
    private static final int VK_A = 0x41;
    private static final int VK_F1 = 0x70;
    private static final int VK_NUMPAD0 = 0x60;

    /**
     * Held for the object's lifetime; translate never touches it, so translating works even with
     * no live connection.
     */
    private final NvConnection conn;

    public KeyMapper(NvConnection conn) {
        this.conn = conn;
    }

    /**
     * Ranges are tested before the switch, so each key in them costs one comparison pair. Worked
     * examples: KEYCODE_5 gives 5 + 0x30 = 0x35, KEYCODE_C gives 2 + 0x41 = 0x43, KEYCODE_NUMPAD_3
     * gives 3 + 0x60 = 0x63, and KEYCODE_F12 gives 11 + 0x70 = 0x7B.
     */
    public short translate(int keycode) {
        if (keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9) {
            return (short) (keycode - KeyEvent.KEYCODE_0 + VK_0);
        }
        if (keycode >= KeyEvent.KEYCODE_A && keycode <= KeyEvent.KEYCODE_Z) {
            return (short) (keycode - KeyEvent.KEYCODE_A + VK_A);
        }
        if (keycode >= KeyEvent.KEYCODE_NUMPAD_0 && keycode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return (short) (keycode - KeyEvent.KEYCODE_NUMPAD_0 + VK_NUMPAD0);
        }
        if (keycode >= KeyEvent.KEYCODE_F1 && keycode <= KeyEvent.KEYCODE_F12) {
            return (short) (keycode - KeyEvent.KEYCODE_F1 + VK_F1);
        }
        // Some Android keys share one result, so the result cannot be mapped back: ENTER and
        // NUMPAD_ENTER both give 0x0D, and PLUS and EQUALS both give 0xBB. Left and right Shift,
        // Ctrl, Alt and Meta keep distinct codes.
        switch (keycode) {
            case KeyEvent.KEYCODE_ALT_LEFT:
                return 0xA4;
            case KeyEvent.KEYCODE_ALT_RIGHT:
                return 0xA5;
            case KeyEvent.KEYCODE_BACKSLASH:
                return 0xDC;
            case KeyEvent.KEYCODE_CAPS_LOCK:
                return 0x14;
            case KeyEvent.KEYCODE_CLEAR:
                return 0x0C;
            case KeyEvent.KEYCODE_COMMA:
                return 0xBC;
            case KeyEvent.KEYCODE_CTRL_LEFT:
                return 0xA2;
            case KeyEvent.KEYCODE_CTRL_RIGHT:
                return 0xA3;
            case KeyEvent.KEYCODE_DEL:
                return 0x08;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 0x0D;
            case KeyEvent.KEYCODE_PLUS:
            case KeyEvent.KEYCODE_EQUALS:
                return 0xBB;
            case KeyEvent.KEYCODE_ESCAPE:
                return 0x1B;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return 0x2E;
            case KeyEvent.KEYCODE_INSERT:
                return 0x2D;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return 0xDB;
            case KeyEvent.KEYCODE_META_LEFT:
                return 0x5B;
            case KeyEvent.KEYCODE_META_RIGHT:
                return 0x5C;
            case KeyEvent.KEYCODE_MENU:
                return 0x5D;
            case KeyEvent.KEYCODE_MINUS:
                return 0xBD;
            case KeyEvent.KEYCODE_MOVE_END:
                return 0x23;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return 0x24;
            case KeyEvent.KEYCODE_NUM_LOCK:
                return 0x90;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return 0x22;
            case KeyEvent.KEYCODE_PAGE_UP:
                return 0x21;
            case KeyEvent.KEYCODE_PERIOD:
                return 0xBE;
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return 0xDD;
            case KeyEvent.KEYCODE_SCROLL_LOCK:
                return 0x91;
            case KeyEvent.KEYCODE_SEMICOLON:
                return 0xBA;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
                return 0xA0;
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                return 0xA1;
            case KeyEvent.KEYCODE_SLASH:
                return 0xBF;
            case KeyEvent.KEYCODE_SPACE:
                return 0x20;
            case KeyEvent.KEYCODE_SYSRQ:
                return 0x2C;
            case KeyEvent.KEYCODE_TAB:
                return 0x09;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 0x25;
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0x26;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 0x27;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 0x28;
            case KeyEvent.KEYCODE_GRAVE:
                return 0xC0;
            case KeyEvent.KEYCODE_APOSTROPHE:
                return 0xDE;
            case KeyEvent.KEYCODE_BREAK:
                return 0x13;
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
                return 0x6F;
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
                return 0x6A;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return 0x6D;
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return 0x6B;
            case KeyEvent.KEYCODE_NUMPAD_DOT:
                return 0x6E;
            // 0 marks an unmapped key; neither send method checks for it, so a caller that skips
            // the check sends code 0 to the host.
            default:
                return 0;
        }
    }

    /**
     * Sends keyMap and modifier exactly as given, tagged with the down action; keyMap is meant to
     * be a nonzero translate result.
     */
    public void sendKeyDown(short keyMap, byte modifier) {
        conn.sendKeyboardInput(keyMap, KEY_DOWN, modifier);
    }

    /**
     * Mirrors sendKeyDown with the up action; pass the same code that went down to end that key
     * press.
     */
    public void sendKeyUp(short keyMap, byte modifier) {
        conn.sendKeyboardInput(keyMap, KEY_UP, modifier);
    }
}
