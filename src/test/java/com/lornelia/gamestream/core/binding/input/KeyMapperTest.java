/*
 * Checks KeyMapper's and TormerenKeyMapper's translations from input codes to host key codes,
 * where 0 means the code has no host key. The first test reads every dl_keycode_ integer resource
 * by reflection, so a virtual-keyboard key added without a mapping fails there. The other tests
 * pin specific translations.
 */
package com.lornelia.gamestream.core.binding.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.KeyEvent;

import com.lornelia.gamestream.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyMapperTest {

    /**
     * Built with null; translate runs without anything from the constructor argument in these
     * tests.
     */
    private final KeyMapper keyMapper = new KeyMapper(null);

    @Test
    public void everyVirtualKeyboardKeyCodeReachesTheHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reflection over the generated R.integer class finds every integer resource, so the loop
        // needs no list kept by hand.
        for (Field field : R.integer.class.getFields()) {
            if (!field.getName().startsWith("dl_keycode_")) {
                continue;
            }
            // The field holds a resource ID; getInteger turns it into the key code stored in the
            // resource.
            int keyCode = app.getResources().getInteger(field.getInt(null));
            assertNotEquals(field.getName() + " has no host key", 0, keyMapper.translate(keyCode));
        }
        // the key views read the code back as text from the hint
        assertEquals("29", app.getString(R.integer.dl_keycode_a));
    }

    @Test
    public void androidKeysBecomeWindowsVirtualKeys() {
        // Letters and digits map to their uppercase ASCII values: A is 0x41, Z is 0x5A and 0 is
        // 0x30.
        assertEquals(0x41, keyMapper.translate(KeyEvent.KEYCODE_A));
        assertEquals(0x5A, keyMapper.translate(KeyEvent.KEYCODE_Z));
        assertEquals(0x30, keyMapper.translate(KeyEvent.KEYCODE_0));
        assertEquals(0x7B, keyMapper.translate(KeyEvent.KEYCODE_F12));
        assertEquals(0x26, keyMapper.translate(KeyEvent.KEYCODE_DPAD_UP));
        // the literal 59 the key views use for shift, and the codes the modifier tracking expects
        assertEquals(0xA0, keyMapper.translate(59));
        assertEquals(0xA2, keyMapper.translate(KeyEvent.KEYCODE_CTRL_LEFT));
        assertEquals(0xA4, keyMapper.translate(KeyEvent.KEYCODE_ALT_LEFT));
        // Unmapped Android keys give 0.
        assertEquals(0, keyMapper.translate(KeyEvent.KEYCODE_VOLUME_UP));
    }

    @Test
    public void gamepadKeyboardCodesBecomeKeysButtonsAndWheel() {
        TormerenKeyMapper mapper = new TormerenKeyMapper(null);
        // Codes from 0x04 give letters and 0x1E and 0x27 give 1 and 0, and 0x52 gives the up
        // arrow. Codes 100 and 101 give mouse buttons 1 and 3, 103 and 104 give the wheel values
        // -1 and -2, 108 gives 0xA0, and 105 has no mapping.
        assertEquals(0x41, mapper.translate(0x04));
        assertEquals(0x31, mapper.translate(0x1E));
        assertEquals(0x30, mapper.translate(0x27));
        assertEquals(0x26, mapper.translate(0x52));
        assertEquals(1, mapper.translate(100));
        assertEquals(3, mapper.translate(101));
        assertEquals(-1, mapper.translate(103));
        assertEquals(-2, mapper.translate(104));
        assertEquals(0xA0, mapper.translate(108));
        assertEquals(0, mapper.translate(105));
    }
}
