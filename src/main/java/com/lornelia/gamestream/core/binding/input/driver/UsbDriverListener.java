/*
 * Callback contract between the USB driver service and its user; reportControllerState is called
 * from each controller's reader thread, and controllerId is that controller's USB device id.
 */
package com.lornelia.gamestream.core.binding.input.driver;

/**
 * What the USB controller driver reports: the full state of a controller after each input report
 * (sticks -1..1 with up and right positive, triggers 0..1),
 * and its removal.
 */
public interface UsbDriverListener {
    void reportControllerState(int controllerId, short buttonFlags,
                               float leftStickX, float leftStickY,
                               float rightStickX, float rightStickY,
                               float leftTrigger, float rightTrigger);

    void deviceRemoved(int controllerId);
}
