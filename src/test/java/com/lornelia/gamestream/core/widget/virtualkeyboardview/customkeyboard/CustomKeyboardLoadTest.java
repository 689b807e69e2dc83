/*
 * Two Robolectric tests of the game-stream client's saved settings. The first test turns a saved
 * KeyboardConfigNew into views with CustomKeyboardView. It checks that positions are scaled from
 * the saved screen size to GlobalConfig.screenWidth and screenHeight, and that a touch on a key
 * reaches VirtualKeyboardCall. The second test checks that ChooseQualityDialog shows the quality
 * stored through SPController when opened again. GlobalConfig fields are static and outlive each
 * test: keyboardEditMode is reset after every test, but the screen size set here is not. Both
 * tests must call SPController init before loadGameConfig.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.ui.dialog.ChooseQualityDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.CustomKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A saved custom keyboard (key_info JSON) opened for use: its keys come back scaled to this
 * screen and send their key codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomKeyboardLoadTest {

    /**
     * Callback events in arrival order; the final assert compares this whole list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void leaveEditMode() {
        // GlobalConfig is static, so edit mode would otherwise carry into later tests in the same
        // JVM.
        GlobalConfig.keyboardEditMode = false;
    }

    /**
     * Depth-first search in child order that returns the first view of the type. A matching group
     * is returned without searching inside it, and the result is null when nothing matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedKeyboardIsScaledAndItsKeysSendCodes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The stored game config is loaded only after SPController has a context.
        SPController.getInstance().init(activity);
        SPController.getInstance().loadGameConfig();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // this screen is half the size the keyboard was saved on
        GlobalConfig.screenWidth = 960;
        GlobalConfig.screenHeight = 540;

        KeyboardConfigNew saved = new KeyboardConfigNew(1080, 1920, "mine", "FPS", "user", "user", "user");
        // Keys are stored as a Gson JSON list. The second entry has an empty label, and the rocker
        // check below depends on one being built.
        saved.setKey_info(new Gson().toJson(Arrays.asList(
                new KeyConfigNew(1, "A", 0, 0, 100, 120, 200, 120),
                new KeyConfigNew(1, "", 1, 101, 600, 400, 100, 400))));

        CustomKeyboardView keyboard = new CustomKeyboardView(activity, container, activity.getSupportFragmentManager());
        // init() runs before the callback and the saved keyboard are set.
        keyboard.init();
        keyboard.setVirtualKeyboardCall(new VirtualKeyboardCall() {
            @Override
            public void onKey(boolean isaction, Integer keycode, boolean isDoubleClick) {
                events.add("key " + isaction + " " + keycode);
            }

            @Override
            public void onMouse(boolean isaction, Byte keycode, boolean isDoubleClick) {
                events.add("mouse " + isaction + " " + keycode);
            }

            @Override
            public void onMouseMove(boolean isAction, float x, float y) {
            }

            @Override
            public void onDiection(boolean isAction, Integer keycode) {
                events.add("dir " + isAction + " " + keycode);
            }

            @Override
            public void onMouseScroll(byte direction) {
            }
        });
        // Keys are only looked for after both this call and setVirtualKeyboardState.
        keyboard.setTypeAndItem(7, saved);
        keyboard.setVirtualKeyboardState();

        ViewGroup canvas = container.findViewById(R.id.dl_custom_game_keyboard);
        CustomKeyView key = find(canvas, CustomKeyView.class);
        assertNotNull(find(canvas, CustomRockerView.class));
        assertEquals("A", key.getText().toString());
        // The margins are on the key's parent, not on the key view itself.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) key.getParent()).getLayoutParams();
        // Both ratios are 0.5 (960/1920 and 540/1080), so 100 and 50 are half of the key's saved
        // 200 and 100.
        assertEquals(100, lp.leftMargin);
        assertEquals(50, lp.topMargin);

        long now = SystemClock.uptimeMillis();
        // The touch is at (1,1) inside the key, with the same down and event time.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The exact list shows one press and one release with code 29, and no mouse or direction
        // events.
        assertEquals(Arrays.asList("key true 29", "key false 29"), events);
    }

    @Test
    public void qualityDialogOpenedAgainShowsTheStoredQualityAndWaits() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the dialog is built, since AppCompat widgets fail to inflate
        // without an AppCompat theme.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
        SPController.getInstance().init(activity);
        SPController.getInstance().loadGameConfig();
        ChooseQualityDialog dialog = new ChooseQualityDialog(activity);
        dialog.showDialog();
        ((RadioButton) dialog.findViewById(R.id.rbtn_high_quality)).performClick();
        // Clicking high must write a bitrate to SPController at once, not on close.
        assertEquals(6000, SPController.getInstance().getBitrate());

        // the stream's quality popup stores low; the dialog opened again checks it and waits for a choice
        SPController.getInstance().setQuality(0);
        // The same dialog instance is shown again, so its radio state must be read again from
        // storage.
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((RadioButton) dialog.findViewById(R.id.rbtn_low_quality)).isChecked());
        // High must be unchecked, so the earlier click's state does not linger.
        assertFalse(((RadioButton) dialog.findViewById(R.id.rbtn_high_quality)).isChecked());
    }
}
