package com.tormeren.sdk.android;

/**
 * Connection callbacks may arrive on Bluetooth binder threads, not the UI thread.
 */
public interface GamepadListener {

	/**
	 * Raised when the gamepad is connected or disconnected.
	 *
	 * @param isConnected true means connection was successfully established
	 *                     false means the disconnection was a success
	 */
	void valueChangedHandler(boolean isConnected);

	/**
	 *
	 * @param version Gamepad firmware version
	 */

	void value_Gamepad_Version(String version);

}
