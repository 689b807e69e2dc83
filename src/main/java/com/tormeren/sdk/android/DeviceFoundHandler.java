/*
 * Takes a Bluetooth device from a message's obj and connects to its address, but only when no
 * connection attempt is already running.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;

class DeviceFoundHandler extends Handler {
    final GamepadBluetoothController owner;

    DeviceFoundHandler(GamepadBluetoothController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checking both the connecting flag and STATE_CONNECTING drops extra device messages while
        // an attempt is underway.
        if (msg.obj != null && msg.obj instanceof BluetoothDevice && !owner.connecting && owner.connectionState != BluetoothProfile.STATE_CONNECTING) {
            BluetoothDevice device = (BluetoothDevice) msg.obj;
            owner.connectToAddress(device.getAddress());
        }

    }
}
