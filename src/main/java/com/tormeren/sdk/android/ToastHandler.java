/*
 * Shows a message's obj as a long toast on the controller's activity; messages with a null obj are
 * ignored.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final GamepadBluetoothController owner;

    ToastHandler(GamepadBluetoothController owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            String message = (String)msg.obj;
            // 1 is Toast.LENGTH_LONG; obj must be a String or the cast above throws.
            Toast.makeText(owner.activity, message, 1).show();
        }
    }
}
