/*
 * Reports a disconnect to the connection listener, if one is set, and then stops scanning.
 */
package com.tormeren.sdk.android;

class DisconnectTask implements Runnable {

    final GamepadBluetoothController owner;

    DisconnectTask(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.connectionListener != null) {
            owner.connectionListener.valueChangedHandler(false);
        }
        owner.stopScan();
    }
}
