package com.tormeren.sdk.android;

/**
 * The short API's {@link GamepadListener}.
 */
public interface i extends GamepadListener {
}
