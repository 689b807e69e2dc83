/*
 * Adapts the Bluetooth gamepad controller to the short API. The constructor puts forwarding
 * listeners into the superclass's fields. Each callback goes to whichever of f, h and i is set
 * when it fires, so they may be assigned after construction. c, g and k call the superclass's
 * connect, release and close methods directly.
 */
package com.tormeren.sdk.android;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The SDK's short API over {@link GamepadBluetoothController}: f hears connection changes, h the
 * key and mouse events, i the motion events; c() connects, g() releases the gamepad, k() shuts
 * the Bluetooth side down.
 */
public class w extends GamepadBluetoothController {

	public i f;
	public e h;
	public h i;

	public w(Activity activity) {
		super(activity);
		connectionListener = new GamepadListener() {
			@Override
			public void valueChangedHandler(boolean isConnected) {
				if (f != null) {
					f.valueChangedHandler(isConnected);
				}
			}

			@Override
			public void value_Gamepad_Version(String version) {
				if (f != null) {
					f.value_Gamepad_Version(version);
				}
			}
		};
		// Each InputEvent becomes an A copy in a list of the same size and order. A null entry
		// stays null so positions still match, and nothing is built when h is unset or events is
		// null.
		keyboardMouseListener = new KeyMouseListener() {
			@Override
			public void keyBoardMouseEventHandler(ArrayList<InputEvent> events) {
				if (h == null || events == null) {
					return;
				}
				ArrayList<A> converted = new ArrayList<A>(events.size());
				for (InputEvent event : events) {
					converted.add(event == null ? null : new A(event));
				}
				h.keyBoardMouseEventHandler(converted);
			}
		};
		motionListener = new MotionListener() {
			@Override
			public void motionEventHandler(int mode, int x, int y) {
				if (i != null) {
					i.motionEventHandler(mode, x, y);
				}
			}
		};
	}

	/** Connects to a bonded or nearby gamepad. */
	public void c() {
		autoConnect();
	}

	/** Releases the connected gamepad. */
	public void g() {
		release();
	}

	/** Closes the GATT connection and the profile proxy. */
	public void k() {
		closeGatt();
		closeProfileProxy();
	}
}
