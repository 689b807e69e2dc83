package com.tormeren.sdk.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

class ProfileServiceListener implements BluetoothProfile.ServiceListener {

    final GamepadBluetoothController owner;

    ProfileServiceListener(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        owner.profileType = profile;
        owner.profileProxy = proxy;

        // With devices already connected, connects to the first one whose name matches. If none
        // match, the proxy is released and a connect attempt starts.
        if (proxy.getConnectedDevices().size() > 0) {
            for (BluetoothDevice device : proxy.getConnectedDevices()) {
                if (owner.isSupportedDevice(device.getName())) {
                    owner.connect(device, device.getAddress());
                    owner.closeProfileProxy();
                    return;
                }
            }
            owner.closeProfileProxy();
            owner.startConnectThread();
        } else {
            // With nothing connected, the proxy is released before falling back to a connect
            // attempt.
            owner.closeProfileProxy();
            owner.startConnectThread();
        }
    }

    public void onServiceDisconnected(int profile) {
    }

}
