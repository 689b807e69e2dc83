/*
 * Forwards GATT events into the gamepad controller's state and listener. A connect waits for the
 * controller's gatt, marks it connected, starts service discovery and reports true; a disconnect
 * resets state, closes the gatt and reports false. Successful discovery schedules enabling
 * notifications at 100 ms and a read at 1000 ms; notifications go to parsePacket and a firmware
 * revision read reaches the listener as UTF-8 text.
 */
package com.tormeren.sdk.android;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import java.io.UnsupportedEncodingException;

class GattCallback extends BluetoothGattCallback {

    final GamepadBluetoothController owner;

    GattCallback(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        owner.parsePacket(characteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Reads of any other characteristic are ignored.
        if (characteristic.getUuid().equals(BleUuids.FIRMWARE_REVISION)) {
            try {
                String value = new String(characteristic.getValue(), "UTF-8");
                if (owner.connectionListener != null) {
                    owner.connectionListener.value_Gamepad_Version(value);
                }

            } catch (UnsupportedEncodingException unusedException) {
                unusedException.printStackTrace();
            }
        }
    }


    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        int retry;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Up to 20 waits of 20 ms, so about 400 ms, before giving up.
            byte retryInterval = 20;
            retry = 20;

            // Wait briefly for the gatt reference to be assigned
            while (true) {
                if (owner.gatt == null) {
                    try {
                        Thread.sleep((long) retryInterval);
                    } catch (InterruptedException unusedException) {
                        unusedException.printStackTrace();
                    }

                    boolean disconnectRequested;
                    --retry;
                    disconnectRequested = retry <= 0;
                    if (!disconnectRequested) {
                        continue;
                    }
                }

                // If gatt is still null after the retries, the event is dropped without changing
                // state or notifying anyone.
                if (owner.gatt == null) {
                    return;
                }

                // 2 is BluetoothProfile.STATE_CONNECTED; connecting is set only after discovery
                // has been requested.
                owner.connectionState = 2;
                owner.gatt.discoverServices();
                owner.connecting = true;
                if (owner.connectionListener != null) {
                    owner.connectionListener.valueChangedHandler(true);
                }
                break;
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // 0 is STATE_DISCONNECTED; the state is reset before the gatt is closed and the
            // listener told.
            owner.connectionState = 0;
            owner.closeGatt();
            if (owner.connectionListener != null) {
                owner.connectionListener.valueChangedHandler(false);
            }
        }

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // 0 is BluetoothGatt.GATT_SUCCESS; on any other status nothing is scheduled here.
        if (status == 0) {
            // Enable notifications shortly after discovery, then read the value later.
            owner.handler.postDelayed(new DiscoverTask(this), 100L);
            owner.handler.postDelayed(new SetupTask(this), 1000L);
        }
    }
}
