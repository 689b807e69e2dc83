/*
 * Runnable that only disconnects the controller when run.
 */
package com.tormeren.sdk.android;

class WorkerTask implements Runnable {
    final GamepadBluetoothController owner;


    WorkerTask(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.disconnect();
    }
}
