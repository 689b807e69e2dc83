package com.tormeren.sdk.android;

/**
 * Reports status as a bare integer code.
 */
public interface StatusListener {
    /**
     * Notifies any status changes.
     *
     * @param code the new status code.
     */
    void onStatusChanged(int code);
}
