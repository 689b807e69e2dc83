/*
 * Runnable that asks the GATT callback's owning controller to read a value.
 */
package com.tormeren.sdk.android;

class SetupTask implements Runnable {
    final GattCallback owner;

    SetupTask(GattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.readValue();
    }
}
