/*
 * Bound service that watches USB attach and detach broadcasts and runs one reader thread per
 * usable controller, keyed by device id. Readers start only once a listener is set through the
 * binder. setListener rescans the attached devices, so controllers plugged in earlier are picked
 * up too. Each reader polls the interrupt IN endpoint, decodes reports with decodeReport and hands
 * the state to the listener. Detaching interrupts the reader and reports the removal, and
 * onDestroy stops every reader.
 */
package com.lornelia.gamestream.core.binding.input.driver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads wired Xbox 360 controllers that Android does not turn into input devices itself. Each
 * attached controller the app may use gets a reader thread; its 20-byte reports are decoded into
 * button flags, sticks and triggers for the listener set through the binder.
 */
public class USBDriverService extends Service {

    private static final int XB360_VENDOR_SUBCLASS = 0x5D;
    private static final int XB360_PROTOCOL = 0x01;

    private final USBDriverBinder binder = new USBDriverBinder();
    /**
     * Running readers by device id, changed only in the synchronized start and stop methods so a
     * device never gets two readers.
     */
    private final Map<Integer, ControllerReader> readers = new HashMap<>();
    private UsbManager usbManager;
    /**
     * Read by the reader threads on each report; while it is null, startReader does nothing.
     */
    private UsbDriverListener listener;

    public class USBDriverBinder extends Binder {
        public void setListener(UsbDriverListener listener) {
            USBDriverService.this.listener = listener;
            // Devices already attached send no attach broadcast, so they are started here;
            // startReader skips any that already have a reader.
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                startReader(device);
            }
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                startReader(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                // A detach for a device without a reader is ignored by stopReader.
                stopReader(device.getDeviceId());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        for (ControllerReader reader : readers.values()) {
            reader.interrupt();
        }
        readers.clear();
        super.onDestroy();
    }

    /**
     * Returns the first interface whose class, subclass and protocol all match, or null when none
     * does, as for other USB devices.
     */
    static UsbInterface findXbox360Interface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface iface = device.getInterface(i);
            if (iface.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC
                    && iface.getInterfaceSubclass() == XB360_VENDOR_SUBCLASS
                    && iface.getInterfaceProtocol() == XB360_PROTOCOL) {
                return iface;
            }
        }
        return null;
    }

    private synchronized void startReader(UsbDevice device) {
        // No permission is requested here; a device the app may not use is simply skipped.
        if (listener == null || readers.containsKey(device.getDeviceId()) || !usbManager.hasPermission(device)) {
            return;
        }
        UsbInterface iface = findXbox360Interface(device);
        if (iface == null) {
            return;
        }
        UsbEndpoint in = null;
        // Keeps the last interrupt IN endpoint of the interface; without one, no connection is
        // opened.
        for (int i = 0; i < iface.getEndpointCount(); i++) {
            UsbEndpoint ep = iface.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_IN && ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                in = ep;
            }
        }
        UsbDeviceConnection connection = in == null ? null : usbManager.openDevice(device);
        // The interface is claimed with force, detaching any kernel driver bound to it.
        if (connection == null || !connection.claimInterface(iface, true)) {
            return;
        }
        ControllerReader reader = new ControllerReader(device.getDeviceId(), connection, in);
        readers.put(device.getDeviceId(), reader);
        reader.start();
    }

    private synchronized void stopReader(int deviceId) {
        ControllerReader reader = readers.remove(deviceId);
        if (reader != null) {
            reader.interrupt();
            if (listener != null) {
                // The listener hears of a removal only for devices that had a reader.
                listener.deviceRemoved(deviceId);
            }
        }
    }

    /**
     * Decodes one Xbox 360 input report: bytes 2-3 hold the buttons, 4-5 the triggers, 6-13 the
     * sticks (little-endian, up and right positive, as the stream expects). Returns false for other report types.
     */
    static boolean decodeReport(byte[] report, int length, int controllerId, UsbDriverListener listener) {
        if (length < 14 || report[0] != 0x00 || report[1] != 0x14) {
            return false;
        }
        // Buttons are little-endian: bytes 0x10, 0x80 give 0x8010, which keeps start (bit 4) and Y
        // (bit 15) and becomes negative when cast to short.
        int buttons = (report[2] & 0xFF) | ((report[3] & 0xFF) << 8);
        // The report's bit layout is the stream's button-flag layout: dpad, start, back, stick
        // clicks, LB, RB, guide, then A, B, X, Y in the top four bits (bit 11 is unused).
        short flags = (short) (buttons & 0xF7FF);
        // Triggers are single unsigned bytes: 0 gives 0, 255 gives 1, and 128 gives about 0.5.
        float lt = (report[4] & 0xFF) / 255f;
        float rt = (report[5] & 0xFF) / 255f;
        float lsx = axis(report, 6);
        float lsy = axis(report, 8);
        float rsx = axis(report, 10);
        float rsy = axis(report, 12);
        listener.reportControllerState(controllerId, flags, lsx, lsy, rsx, rsy, lt, rt);
        return true;
    }

    private static float axis(byte[] report, int offset) {
        // Only the low byte is masked and the high byte keeps its sign, so 0xFF, 0x7F gives 32767
        // (1.0) and 0x01, 0x80 gives -32767 (-1.0).
        short value = (short) ((report[offset] & 0xFF) | (report[offset + 1] << 8));
        return value / 32767f;
    }

    private class ControllerReader extends Thread {
        private final int controllerId;
        private final UsbDeviceConnection connection;
        private final UsbEndpoint in;

        ControllerReader(int controllerId, UsbDeviceConnection connection, UsbEndpoint in) {
            this.controllerId = controllerId;
            this.connection = connection;
            this.in = in;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[64];
            try {
                while (!isInterrupted()) {
                    // The one-second timeout bounds how long a read can block, so an interrupt is
                    // noticed within about a second. A timeout yields a non-positive length and
                    // the loop just tries again.
                    int length = connection.bulkTransfer(in, buffer, buffer.length, 1000);
                    // The listener is read once per report so the null check and the call use the
                    // same value.
                    UsbDriverListener current = listener;
                    if (length > 0 && current != null) {
                        decodeReport(buffer, length, controllerId, current);
                    }
                }
            } finally {
                // The reader owns the connection and closes it however the loop ends.
                connection.close();
            }
        }
    }
}
