/*
 * Wraps an InputEvent by copying its code, pressed and repeat values, which a() and b() then read
 * back.
 */
package com.tormeren.sdk.android;

/**
 * A key or mouse event as the SDK's short API hands it out: a() is the code, b() whether it is
 * pressed.
 */
public class A extends InputEvent {

	public A(InputEvent event) {
		this.code = event.code;
		this.pressed = event.pressed;
		this.repeat = event.repeat;
	}

	public int a() {
		return getCode();
	}

	public boolean b() {
		return getPressed();
	}
}
