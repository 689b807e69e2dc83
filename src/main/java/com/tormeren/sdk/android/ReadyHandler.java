/*
 * Handler that sends the controller's handshake on every message it receives, whatever the message
 * holds.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;

class ReadyHandler extends Handler {
    final GamepadBluetoothController owner;


    ReadyHandler(GamepadBluetoothController owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        owner.sendHandshake();
    }
}
