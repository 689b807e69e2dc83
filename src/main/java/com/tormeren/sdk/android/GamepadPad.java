/*
 * Models a directional control: thumbstick pads own horizontal and vertical axes, while the cross
 * key owns four direction buttons.
 */
package com.tormeren.sdk.android;

public class GamepadPad extends FDGamepadElement {

	public ButtonElement up;
	public ButtonElement down;
	public ButtonElement left;
	public ButtonElement right;
	public AxisElement horizontal;
	public AxisElement vertical;
	public ThumbstickListener listener = null;

	public KeyCode keyCode;

	public GamepadPad(KeyCode keyCode) {
		super();
		this.keyCode = keyCode;
		// Left stick uses AXIS_X and AXIS_Y, right stick AXIS_Z and AXIS_RZ; any other key code
		// leaves all six elements null.
		if (keyCode == KeyCode.DPAD_THUMBSTICK_L) {
			horizontal = new AxisElement(KeyCode.AXIS_X);
			vertical = new AxisElement(KeyCode.AXIS_Y);
		} else if (keyCode == KeyCode.DPAD_THUMBSTICK_R) {
			horizontal = new AxisElement(KeyCode.AXIS_Z);
			vertical = new AxisElement(KeyCode.AXIS_RZ);
		} else if (keyCode == KeyCode.DPAD_CROSS_KEY) {
			up = new ButtonElement(KeyCode.DPAD_UP);
			down = new ButtonElement(KeyCode.DPAD_DOWN);
			left = new ButtonElement(KeyCode.DPAD_LEFT);
			right = new ButtonElement(KeyCode.DPAD_RIGHT);
		}

	}

	/**
	 * Call only on a thumbstick pad, since the axes are null otherwise; values are stored before
	 * the listener fires so it sees them.
	 */
	protected void updatePosition(float x, float y) {
		horizontal.value = x;
		vertical.value = y;

		if (listener != null) {
			listener.onPositionChanged(this, x, y);
		}
	}
}
