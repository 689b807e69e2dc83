/*
 * Declares the gamepad element base and its KeyCode set: buttons, directional pad and thumbstick
 * entries, and four axes.
 */
package com.tormeren.sdk.android;

/**
 * One input element of the gamepad (button, axis or pad), named by its KeyCode.
 */
public abstract class FDGamepadElement {

	public enum KeyCode {
		BTN_A, BTN_B, BTN_X, BTN_Y, BTN_C, BTN_Z,
		BTN_LT, BTN_RT, BTN_LB, BTN_RB,
		BTN_SELECT, BTN_START, BTN_BACK, BTN_MENU, BTN_HOME,
		BTN_THUMBL, BTN_THUMBR,
		BTN_M1, BTN_M2, BTN_M3, BTN_M4,
		DPAD_CROSS_KEY, DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT,
		DPAD_THUMBSTICK_L, DPAD_THUMBSTICK_R,
		AXIS_X, AXIS_Y, AXIS_Z, AXIS_RZ
	}
}
