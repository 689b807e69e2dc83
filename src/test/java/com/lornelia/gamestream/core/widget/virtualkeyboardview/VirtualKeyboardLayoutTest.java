/*
 * Builds the virtual keyboards the way the stream screen does, through KeyboardViewController, and
 * records every VirtualKeyboardCall callback as a string. The @Before opens the fourth entry of
 * dl_virtual_keyboard_name in a FrameLayout, and the tests touch its views and compare the
 * recorded calls. Plain keys get their events through dispatchTouchEvent. The stick gets them
 * straight through onTouchEvent and is laid out by hand to 200 by 200, putting its centre at (100,
 * 100). The last test opens another keyboard to see that its repeating press stops after
 * removeView.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.binding.input.KeyMapper;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.KeyboardViewController;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts.VirtualKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The FPS keyboard as the stream screen builds it: keys, toggles, mouse buttons and the
 * direction stick report Android key codes that the key mapper turns into host keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirtualKeyboardLayoutTest {

    /**
     * Recorded callbacks in call order. onMouse drops the double-click flag and onMouseMove keeps
     * only the action flag.
     */
    private final List<String> events = new ArrayList<>();
    private FrameLayout container;

    private final VirtualKeyboardCall recorder = new VirtualKeyboardCall() {
        @Override
        public void onKey(boolean isaction, Integer keycode, boolean isDoubleClick) {
            events.add("key " + isaction + " " + keycode + " " + isDoubleClick);
        }

        @Override
        public void onMouse(boolean isaction, Byte keycode, boolean isDoubleClick) {
            events.add("mouse " + isaction + " " + keycode);
        }

        @Override
        public void onMouseMove(boolean isAction, float x, float y) {
            events.add("move " + isAction);
        }

        @Override
        public void onDiection(boolean isAction, Integer keycode) {
            events.add("dir " + isAction + " " + keycode);
        }

        @Override
        public void onMouseScroll(byte direction) {
            events.add("scroll " + direction);
        }
    };

    @Before
    public void openFpsKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        KeyboardViewController controller = new KeyboardViewController(activity, container);
        // Index 3 of the names array is the FPS keyboard, so reordering the array changes which
        // keyboard these tests open.
        String fps = activity.getResources().getStringArray(R.array.dl_virtual_keyboard_name)[3];
        VirtualKeyboard keyboard = controller.getVirtualKeyboardViewInstance(fps);
        // Sets the view, builds it with initView, then attaches the recorder so presses reach it.
        controller.setVirtualKeyboardView(keyboard).initView().setVirtualKeyboardCall(recorder);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single pointer at (5, 5), inside the view, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void everyOfficialKeyboardOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] names = activity.getResources().getStringArray(R.array.dl_virtual_keyboard_name);
        for (String name : names) {
            FrameLayout parent = new FrameLayout(activity);
            KeyboardViewController controller = new KeyboardViewController(activity, parent);
            controller.setVirtualKeyboardView(controller.getVirtualKeyboardViewInstance(name)).initView();
            // Every keyboard must build and show its exit title button; the name is the failure
            // message.
            assertEquals(name, View.VISIBLE, parent.findViewById(R.id.dl_virtual_title_exit).getVisibility());
        }
    }

    @Test
    public void pressingLetterKeySendsItsKeyCode() {
        View r = container.findViewById(R.id.dl_virtual_fps_r);
        touch(r, MotionEvent.ACTION_DOWN);
        touch(r, MotionEvent.ACTION_UP);
        assertEquals("key true 46 false", events.get(0));
        assertEquals("key false 46 false", events.get(1));
        // 46 is KEYCODE_R, and the mapper turns it into host code 0x52, the letter R.
        assertEquals(0x52, new KeyMapper(null).translate(46));
    }

    @Test
    public void mouseButtonsSendTheirButtonNumbers() {
        View left = container.findViewById(R.id.dl_virtual_fps_mouse_left);
        touch(left, MotionEvent.ACTION_DOWN);
        View right = container.findViewById(R.id.dl_virtual_fps_mouse_right);
        touch(right, MotionEvent.ACTION_DOWN);
        // Left sends button 1 and right sends button 3.
        assertEquals("mouse true 1", events.get(0));
        assertEquals("mouse true 3", events.get(1));
    }

    @Test
    public void directionStickPressesAndReleasesWasd() {
        CustomRockerView stick = container.findViewById(R.id.dl_virtual_fps_rockerView_direction);
        // Laid out by hand because no layout pass runs here, and the stick needs a size to find
        // its centre.
        stick.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // up-left: W and A held
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 30, 0));
        // straight up: A released, W stays
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10, 0));
        // let go: W released
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10, 0));
        List<String> expected = new ArrayList<>();
        // 51 is KEYCODE_W and 29 is KEYCODE_A; on the way in W is reported before A.
        expected.add("dir true 51");
        expected.add("dir true 29");
        // On the move to (100, 10), A is released first and W is then reported pressed again; the
        // expected list fixes that order.
        expected.add("dir false 29");
        expected.add("dir true 51");
        expected.add("dir false 51");
        assertEquals(expected, events);
    }

    @Test
    public void directionStickBackToCentreReleasesItsKeys() {
        CustomRockerView stick = container.findViewById(R.id.dl_virtual_fps_rockerView_direction);
        stick.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // up-left: W and A held
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 30, 0));
        // back to the centre, finger still down: both released
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        stick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        List<String> expected = new ArrayList<>();
        expected.add("dir true 51");
        expected.add("dir true 29");
        // Back at the centre both keys are released, W first and then A, and the final UP adds
        // nothing.
        expected.add("dir false 51");
        expected.add("dir false 29");
        assertEquals(expected, events);
    }

    @Test
    public void survivalRepeatStopsWhenTheKeyboardIsRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        KeyboardViewController controller = new KeyboardViewController(activity, parent);
        // Index 1 of the names array is the survival keyboard.
        String survival = activity.getResources().getStringArray(R.array.dl_virtual_keyboard_name)[1];
        VirtualKeyboard keyboard = controller.getVirtualKeyboardViewInstance(survival);
        controller.setVirtualKeyboardView(keyboard).initView().setVirtualKeyboardCall(recorder);
        ((CheckBox) parent.findViewById(R.id.dl_virtual_qiusheng_mouse_right_double)).setChecked(true);
        // Advances 100 ms of main-looper time so the repeat can fire.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // switching to another keyboard removes this one
        keyboard.removeView();
        // Drops the events from before removal, so any event left must come from after it.
        events.clear();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Another 100 ms must produce no events once the keyboard is removed.
        assertEquals(new ArrayList<String>(), events);
    }
}
