/*
 * Holds a button's key code, value and pressed state, which change only through update or direct
 * field writes.
 */
package com.tormeren.sdk.android;

public class ButtonElement extends FDGamepadElement {

	public float value;
	public boolean pressed = false;
	public ButtonListener listener = null;
	public KeyCode keyCode;

	public ButtonElement(KeyCode keyCode) {
		super();
		this.keyCode = keyCode;
	}

	/**
	 * Both fields are set before the callback, so a listener reading button sees the new state.
	 */
	public void update(float value, boolean pressed){
		this.value = value;
		this.pressed = pressed;
		if(listener != null) {
			listener.onButtonChanged(this, value, pressed);
		}
	}
}
