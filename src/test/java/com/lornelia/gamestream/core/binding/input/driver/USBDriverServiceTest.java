/*
 * Calls USBDriverService.decodeReport on hand-built input reports. A UsbDriverListener captures
 * the result, storing the button flags, left stick and right trigger in fields. decodeReport
 * returns true when it accepted and reported the bytes, and false otherwise, leaving the fields
 * untouched.
 */
package com.lornelia.gamestream.core.binding.input.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class USBDriverServiceTest {

    /**
     * Written only by the listener. JUnit makes a new instance for each test method, so they start
     * at zero every time.
     */
    private short flags;
    private float leftX;
    private float leftY;
    private float rightTrigger;

    private final UsbDriverListener listener = new UsbDriverListener() {
        @Override
        public void reportControllerState(int controllerId, short buttonFlags, float leftStickX, float leftStickY,
                                          float rightStickX, float rightStickY, float leftTrigger, float rightTrigger) {
            flags = buttonFlags;
            leftX = leftStickX;
            leftY = leftStickY;
            USBDriverServiceTest.this.rightTrigger = rightTrigger;
        }

        @Override
        public void deviceRemoved(int controllerId) {
        }
    };

    @Test
    public void xbox360ReportBecomesControllerState() {
        byte[] report = new byte[20];
        // 0x14 is 20, the report size passed to decodeReport below.
        report[1] = 0x14;
        report[2] = 0x01;          // dpad up
        report[3] = (byte) 0x90;   // A and Y
        report[5] = (byte) 0xFF;   // right trigger fully pressed
        report[6] = (byte) 0xFF;   // left stick x = 32767 (right)
        report[7] = 0x7F;
        report[8] = 0x01;          // left stick y = -32767 (down on the pad)
        report[9] = (byte) 0x80;
        // Stick values are little-endian signed 16-bit. 0x7FFF is 32767 and becomes 1.0, 0x8001 is
        // -32767 and becomes -1.0, and trigger byte 255 becomes 1.0.
        assertTrue(USBDriverService.decodeReport(report, 20, 1, listener));
        // 0x0001 is dpad up, and 0x1000 and 0x8000 are the A and Y flags the report byte 0x90 is
        // expected to set.
        assertEquals((short) (0x0001 | 0x1000 | 0x8000), flags);
        assertEquals(1f, leftX, 0.001f);
        assertEquals(-1f, leftY, 0.001f);
        assertEquals(1f, rightTrigger, 0.001f);
    }

    @Test
    public void otherReportsAreIgnored() {
        byte[] report = new byte[3];
        report[0] = 0x01;
        report[1] = 0x03;
        // A three-byte report with other header bytes is rejected and reports nothing, so flags
        // stays 0.
        assertFalse(USBDriverService.decodeReport(report, 3, 1, listener));
        assertEquals(0, flags);
    }
}
