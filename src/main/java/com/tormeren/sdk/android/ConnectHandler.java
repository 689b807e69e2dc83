/*
 * Handler that restarts the controller's scan for any message it receives, ignoring the message
 * content.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;

class ConnectHandler extends Handler {
    final GamepadBluetoothController owner;

    ConnectHandler(GamepadBluetoothController owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        owner.startScan();
    }

}
