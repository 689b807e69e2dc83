/*
 * Feeds KeyEvents to GamepadInputHandler and records what it sends. A NvConnection subclass turns
 * each controller packet into a string instead of sending it. The single-controller form logs the
 * button flags in hex plus both triggers, and the multi-controller form logs the controller
 * number, active mask and flags. setUp initialises SPController and loads the game config before
 * building the connection.
 */
package com.lornelia.gamestream.core.binding.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;

import com.lornelia.base.communication.nvstream.NvConnection;
import com.lornelia.base.communication.nvstream.StreamConfig;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.db.SPController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GamepadInputHandlerTest {

    /** Keeps the controller packets instead of sending them. */
    static class RecordingConnection extends NvConnection {
        /**
         * One entry per packet, in send order.
         */
        final List<String> packets = new ArrayList<>();

        RecordingConnection(Application app) {
            super(app, new GStreamApp(), "test", null, new StreamConfig.Builder().build());
        }

        @Override
        public void sendControllerInput(short buttonFlags, byte leftTrigger, byte rightTrigger,
                                        short leftStickX, short leftStickY, short rightStickX, short rightStickY) {
            // The masks print the signed values as unsigned: flags 0x1000 print as 1000, and a
            // trigger byte of -1 prints as 255.
            packets.add(String.format("%04x %d %d", buttonFlags & 0xFFFF, leftTrigger & 0xFF, rightTrigger & 0xFF));
        }

        @Override
        public void sendControllerInput(short controllerNumber, short activeGamepadMask, short buttonFlags,
                                        byte leftTrigger, byte rightTrigger, short leftStickX,
                                        short leftStickY, short rightStickX, short rightStickY) {
            // Stick values are not logged; the tests only compare number, mask and flags.
            packets.add(String.format("#%d mask %d %04x", controllerNumber, activeGamepadMask, buttonFlags & 0xFFFF));
        }
    }

    private RecordingConnection conn;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SPController.getInstance().init(app);
        SPController.getInstance().loadGameConfig();
        conn = new RecordingConnection(app);
    }

    private static KeyEvent key(int action, int keyCode, int deviceId) {
        // Only action, key code and device id vary; repeat, meta state, scan code and flags are 0.
        return new KeyEvent(0, 0, action, keyCode, 0, 0, deviceId, 0);
    }

    @Test
    public void buttonsAndTriggersMakeControllerState() {
        // false selects single-controller packets, the seven-argument send.
        GamepadInputHandler handler = new GamepadInputHandler(conn, false);
        assertTrue(handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 5)));
        assertTrue(handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2, 5)));
        assertTrue(handler.handleButtonUp(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 5)));
        assertFalse(handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 5)));
        // Expected trace: A down sets 0x1000, then R2 down keeps it and adds right trigger 255. A
        // up clears the flags while the trigger stays 255. Volume-up is refused and sends nothing,
        // so there are three packets.
        assertEquals("1000 0 0", conn.packets.get(0));
        assertEquals("1000 0 255", conn.packets.get(1));
        assertEquals("0000 0 255", conn.packets.get(2));
        assertEquals(3, conn.packets.size());
    }

    @Test
    public void eachControllerGetsItsOwnNumberUntilRemoved() {
        // true numbers each device id as its own controller, sent through the nine-argument form.
        GamepadInputHandler handler = new GamepadInputHandler(conn, true);
        handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START, 5));
        handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 9));
        handler.onInputDeviceRemoved(5);
        handler.handleButtonDown(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X, 7));
        // Device 5 takes number 0 with mask 1 and START flag 0x0010. Device 9 then takes number 1,
        // the mask becomes 3 and B is 0x2000.
        assertEquals("#0 mask 1 0010", conn.packets.get(0));
        assertEquals("#1 mask 3 2000", conn.packets.get(1));
        // the removed controller is released first, then its number is free again
        assertEquals("#0 mask 3 0000", conn.packets.get(2));
        // Device 7 reuses number 0 with X, 0x4000, and the expected mask is still 3.
        assertEquals("#0 mask 3 4000", conn.packets.get(3));
    }
}
