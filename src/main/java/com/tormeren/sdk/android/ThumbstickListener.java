package com.tormeren.sdk.android;

/**
 * Receives analog stick positions as floats, after any scaling.
 */
public interface ThumbstickListener {

	/**
	 * Raised when the thumbstick position changes.
	 *
	 * @param dPad an object providing information about the state the dpad that raised the event
	 * @param x the position on the x-axis (horizontal)
	 * @param y the position on the y-axis (vertical)
	 */
	void onPositionChanged(GamepadPad dPad, float x, float y);

}
