/*
 * Callback that receives one batch of key and mouse events.
 */
package com.tormeren.sdk.android;

import java.util.ArrayList;

/**
 * The short API's {@link KeyMouseListener}: a batch of key and mouse events.
 */
public interface e {
	void keyBoardMouseEventHandler(ArrayList<A> events);
}
