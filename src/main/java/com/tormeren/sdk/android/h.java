package com.tormeren.sdk.android;

/**
 * The short API's {@link MotionListener}.
 */
public interface h extends MotionListener {
}
