package com.tormeren.sdk.android;

import java.util.UUID;

public class BleUuids {
    /**
     * Shared static string, empty until some caller assigns it.
     */
    public static String firmwareVersion = "";
    /**
     * Standard Bluetooth SIG Firmware Revision String characteristic, read after discovery and
     * decoded as UTF-8.
     */
    public final static UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb"); /* SoftWare ver. */

    /** Device Information Service */
    public final static UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * Client Characteristic Configuration descriptor; writing it switches notifications on for a
     * characteristic.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Nordic Uart Service */
    public final static UUID NUS_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /** Nordic Uart Rx (write by central) */
    public final static UUID NUS_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    /** Nordic Uart Tx (notify by peripheral) */
    public final static UUID NUS_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
