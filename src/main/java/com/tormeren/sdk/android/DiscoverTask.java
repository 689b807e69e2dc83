/*
 * Runnable that enables notifications through the GATT callback's owning controller.
 */
package com.tormeren.sdk.android;

class DiscoverTask implements Runnable {
    final GattCallback owner;


    DiscoverTask(GattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.enableNotifications();
    }
}
