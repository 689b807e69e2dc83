/*
 * Holds one analog axis's current value and its key code.
 */
package com.tormeren.sdk.android;

public class AxisElement extends FDGamepadElement {

	public float value;
	public KeyCode keyCode;

	public AxisElement(KeyCode keyCode) {
		super();
		this.keyCode = keyCode;
	}

}
