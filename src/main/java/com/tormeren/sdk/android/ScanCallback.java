/*
 * Filters BLE scan results: a device is taken only if its name is supported, no connection attempt
 * is running and its scan record passes isCharging.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

class ScanCallback implements BluetoothAdapter.LeScanCallback {

    final GamepadBluetoothController owner;

    ScanCallback(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // device is tested first because getName is called on it.
        if (device != null && owner.isSupportedDevice(device.getName()) && !owner.connecting && owner.connectionState != BluetoothProfile.STATE_CONNECTING) {
            if (owner.isCharging(scanRecord)) {
                // Scanning stops before posting, and the device travels in the message's obj to
                // delayHandler.
                owner.stopScan();
                Message scanMsg = new Message();
                scanMsg.obj = device;
                owner.delayHandler.sendMessage(scanMsg);
            }

        }
    }
}
