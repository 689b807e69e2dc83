package com.lornelia.gamestream.core.binding.input;

import com.lornelia.base.communication.nvstream.NvConnection;

/**
 * Turns the codes of the Bluetooth gamepad's keyboard/mouse mode into stream input: HID keyboard
 * usage codes (plus 108-115 for the modifier bits) become Windows virtual-key codes; 100, 101 and
 * 102 are the left, right and middle mouse buttons (1, 3, 2); 103 and 104 are the wheel up (-1)
 * and down (-2). Anything else gives 0.
 */
public class TormerenKeyMapper {

    private static final int HID_A = 0x04;
    private static final int HID_Z = 0x1D;
    private static final int HID_1 = 0x1E;
    private static final int HID_9 = 0x26;
    private static final int HID_0 = 0x27;
    private static final int HID_F1 = 0x3A;
    private static final int HID_F12 = 0x45;

    /**
     * The connection is not needed for translating; the caller sends the result itself.
     */
    public TormerenKeyMapper(NvConnection conn) {
    }

    public short translate(int code) {
        if (code >= HID_A && code <= HID_Z) {
            return (short) (code - HID_A + 0x41);
        }
        if (code >= HID_1 && code <= HID_9) {
            return (short) (code - HID_1 + 0x31);
        }
        if (code == HID_0) {
            return 0x30;
        }
        if (code >= HID_F1 && code <= HID_F12) {
            return (short) (code - HID_F1 + 0x70);
        }
        switch (code) {
            case 0x28:
                return 0x0D; // enter
            case 0x29:
                return 0x1B; // escape
            case 0x2A:
                return 0x08; // backspace
            case 0x2B:
                return 0x09; // tab
            case 0x2C:
                return 0x20; // space
            case 0x2D:
                return 0xBD; // -
            case 0x2E:
                return 0xBB; // =
            case 0x2F:
                return 0xDB; // [
            case 0x30:
                return 0xDD; // ]
            case 0x31:
                return 0xDC; // backslash
            case 0x33:
                return 0xBA; // ;
            case 0x34:
                return 0xDE; // '
            case 0x35:
                return 0xC0; // `
            case 0x36:
                return 0xBC; // ,
            case 0x37:
                return 0xBE; // .
            case 0x38:
                return 0xBF; // /
            case 0x39:
                return 0x14; // caps lock
            case 0x49:
                return 0x2D; // insert
            case 0x4A:
                return 0x24; // home
            case 0x4B:
                return 0x21; // page up
            case 0x4C:
                return 0x2E; // delete
            case 0x4D:
                return 0x23; // end
            case 0x4E:
                return 0x22; // page down
            case 0x4F:
                return 0x27; // right
            case 0x50:
                return 0x25; // left
            case 0x51:
                return 0x28; // down
            case 0x52:
                return 0x26; // up
            case 100:
                return 1; // left button
            case 101:
                return 3; // right button
            case 102:
                return 2; // middle button
            case 103:
                return -1; // wheel up
            case 104:
                return -2; // wheel down
            case 108:
                return 0xA0; // left shift
            case 109:
                return 0xA2; // left ctrl
            case 110:
                return 0x5B; // left windows
            case 111:
                return 0xA4; // left alt
            case 112:
                return 0xA1; // right shift
            case 113:
                return 0xA3; // right ctrl
            case 114:
                return 0x5C; // right windows
            case 115:
                return 0xA5; // right alt
            default:
                return 0;
        }
    }
}
