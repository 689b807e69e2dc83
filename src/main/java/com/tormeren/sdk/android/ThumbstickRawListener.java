package com.tormeren.sdk.android;

/**
 * Receives stick positions as unscaled integers, unlike ThumbstickListener.
 */
public interface ThumbstickRawListener {
	/**
	 * Raised when the raw thumbstick position changes.
	 *
	 * @param dPad an object providing information about the state the dpad that raised the event
	 * @param x the position on the x-axis (horizontal)
	 * @param y the position on the y-axis (vertical)
	 */
	void onRawPositionChanged(GamepadPad dPad, int x, int y);
}
