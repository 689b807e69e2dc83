/*
 * Runnable that restarts scanning only when the controller is neither connecting nor connected, so
 * an attempt in progress is left alone.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothProfile;

class ConnectTimeoutTask implements Runnable {

    final GamepadBluetoothController owner;

    ConnectTimeoutTask(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.connecting && owner.connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            owner.startScan();
        }
    }

}
