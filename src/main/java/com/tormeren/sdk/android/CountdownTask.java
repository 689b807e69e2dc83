/*
 * Sleeps in a loop, blocking its thread, and posts an empty message to the countdown handler about
 * once a second.
 */
package com.tormeren.sdk.android;

class CountdownTask implements Runnable {

    final GamepadBluetoothController owner;

    CountdownTask(GamepadBluetoothController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This task changes neither field, so the loop runs until released is set or retryCount
        // falls to zero elsewhere; an interrupt is only printed.
        while(!owner.released && owner.retryCount > 0) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException unusedException) {
                unusedException.printStackTrace();
            }

            owner.countdownHandler.sendEmptyMessage(0);
        }
    }
}
