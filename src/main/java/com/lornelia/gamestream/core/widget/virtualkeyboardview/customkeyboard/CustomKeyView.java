/*
 * Turns a text view into an on-screen key whose hint holds the code it sends, and turns touches on
 * it into key, mouse-button or wheel calls on a VirtualKeyboardCall. setTextAndHint fills the text
 * and hint. When asked, it runs applyLabelMapping, which rewrites the hint from a recognised
 * label, prepares the repeating scroll task for wheel codes and picks a background. onTouchEvent
 * reads the hint on each event and dispatches by suffix: "0x" means a mouse button, "0b" a wheel
 * step repeated every 30 ms while held, and anything else a decimal key code. The respond mode
 * chooses between press-and-release per touch and a latch that flips on each press, while the
 * static GlobalConfig.keyboardEditMode flag sends touches to plain text view handling instead.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

public class CustomKeyView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Receiver of every key, mouse and scroll event. While it is null, touches are not consumed
     * and the repeating scroll task stops at its next run.
     */
    public VirtualKeyboardCall virtualKeyCallback;
    /**
     * Latch state for respond mode 2. It flips on each ACTION_DOWN and decides whether ACTION_UP
     * keeps the key held or releases it.
     */
    private boolean toggled = false;
    private int respondMode = 1; //响应模式: 1 = 即时, 2 = 切换
    /**
     * Wheel step parsed from a "0b" hint on press. The repeating scroll task reads it, so it must
     * be set before that task is posted.
     */
    private byte scrollValue = 0;
    /**
     * Created lazily by prepareScrollRunnable and used only for posting and removing
     * scrollRunnable. It stays null until a scroll hint has been prepared.
     */
    private Handler handler;
    private Runnable scrollRunnable;
    private Context context;

    public CustomKeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Kept for resource lookups. applyLabelMapping skips both of its mapping passes while this
        // is null.
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    /**
     * Every label and code lookup goes through here. Integer resources are also read as strings,
     * so the resulting code can be stored in the hint and parsed later by onTouchEvent.
     */
    private String getResString(int resId) {
        return context.getString(resId);
    }

    /**
     * Rewrites the hint into a code onTouchEvent understands, in two passes. The first matches
     * arrow and scroll hint labels by substring. The second matches the visible text
     * case-insensitively, so a text match overwrites any code set by the first pass. Text that
     * matches nothing leaves the hint as the first pass left it.
     */
    private void applyLabelMapping() {
        String text = "";
        String hint = "";
        String key;
        if (context != null && getHint() != null) {
            hint = getHint().toString().trim();
            key = null;
            // Arrow hints map to key codes. The scroll labels map to "10b" or "-10b", which
            // onTouchEvent strips to wheel steps 1 and -1.
            if (hint.contains(getResString(R.string.dl_keylabel_arrow_up_hint))) {
                key = getResString(R.integer.dl_keycode_arrow_up);
            } else if (hint.contains(getResString(R.string.dl_keylabel_arrow_down_hint))) {
                key = getResString(R.integer.dl_keycode_arrow_down);
            } else if (hint.contains(getResString(R.string.dl_keylabel_arrow_left_hint))) {
                key = getResString(R.integer.dl_keycode_arrow_left);
            } else if (hint.contains(getResString(R.string.dl_keylabel_arrow_right_hint))) {
                key = getResString(R.integer.dl_keycode_arrow_right);
            } else if (hint.contains(getResString(R.string.dl_keylabel_scroll_up))) {
                key = "10b";
                prepareScrollRunnable();
            } else if (hint.contains(getResString(R.string.dl_keylabel_scroll_down))) {
                key = "-10b";
                prepareScrollRunnable();
            }
            // A hint that matched nothing but already contains "0b" is treated as a ready scroll
            // code. It still needs the repeating task, or a press would post a null runnable.
            if (key != null) {
                setHint(key);
            } else if (hint.contains("0b")) { //scroll
                prepareScrollRunnable();
            }
        }

        // The second pass trims the text first, so a label with surrounding spaces still matches.
        if (context != null && getText() != null) {
            text = getText().toString().trim();
            if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_0))) {
                key = getResString(R.integer.dl_keycode_0);  //0
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_1))) {
                key = getResString(R.integer.dl_keycode_1);   //1
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_2))) {
                key = getResString(R.integer.dl_keycode_2);   //2
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_3))) {
                key = getResString(R.integer.dl_keycode_3);   //3
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_4))) {
                key = getResString(R.integer.dl_keycode_4);    //4
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_5))) {
                key = getResString(R.integer.dl_keycode_5);   //5
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_6))) {
                key = getResString(R.integer.dl_keycode_6);   //6
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_7))) {
                key = getResString(R.integer.dl_keycode_7);   //7
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_8))) {
                key = getResString(R.integer.dl_keycode_8);   //8
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_9))) {
                key = getResString(R.integer.dl_keycode_9);   //9
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f1))) {
                key = getResString(R.integer.dl_keycode_f1);   //f1
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f2))) {
                key = getResString(R.integer.dl_keycode_f2);   //f2
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f3))) {
                key = getResString(R.integer.dl_keycode_f3);   //f3
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f4))) {
                key = getResString(R.integer.dl_keycode_f4);   //f4
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f5))) {
                key = getResString(R.integer.dl_keycode_f5);   //f5
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f6))) {
                key = getResString(R.integer.dl_keycode_f6);   //f6
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f7))) {
                key = getResString(R.integer.dl_keycode_f7);   //f7
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f8))) {
                key = getResString(R.integer.dl_keycode_f8);   //f8
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f9))) {
                key = getResString(R.integer.dl_keycode_f9);   //f9
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f10))) {
                key = getResString(R.integer.dl_keycode_f10);   //f10
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f11))) {
                key = getResString(R.integer.dl_keycode_f11);   //f11
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f12))) {
                key = getResString(R.integer.dl_keycode_f12);   //f12
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_a))) { //a
                key = getResString(R.integer.dl_keycode_a);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_b))) {
                key = getResString(R.integer.dl_keycode_b);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_c))) {
                key = getResString(R.integer.dl_keycode_c);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_d))) {
                key = getResString(R.integer.dl_keycode_d);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_e))) {
                key = getResString(R.integer.dl_keycode_e);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_f))) {
                key = getResString(R.integer.dl_keycode_f); //f
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_g))) {
                key = getResString(R.integer.dl_keycode_g);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_h))) {
                key = getResString(R.integer.dl_keycode_h);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_i))) {
                key = getResString(R.integer.dl_keycode_i);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_j))) {
                key = getResString(R.integer.dl_keycode_j);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_k))) {
                key = getResString(R.integer.dl_keycode_k);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_l))) {
                key = getResString(R.integer.dl_keycode_l);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_m))) {
                key = getResString(R.integer.dl_keycode_m);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_n))) {
                key = getResString(R.integer.dl_keycode_n);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_o))) {
                key = getResString(R.integer.dl_keycode_o);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_p))) {
                key = getResString(R.integer.dl_keycode_p);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_q))) {
                key = getResString(R.integer.dl_keycode_q);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_a))) {
                key = getResString(R.integer.dl_keycode_a); //a
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_r))) {
                key = getResString(R.integer.dl_keycode_r);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_s))) {
                key = getResString(R.integer.dl_keycode_s);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_t))) {
                key = getResString(R.integer.dl_keycode_t);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_u))) {
                key = getResString(R.integer.dl_keycode_u);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_v))) {
                key = getResString(R.integer.dl_keycode_v);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_w))) {
                key = getResString(R.integer.dl_keycode_w);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_x))) {
                key = getResString(R.integer.dl_keycode_x);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_y))) {
                key = getResString(R.integer.dl_keycode_y);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_z))) {
                key = getResString(R.integer.dl_keycode_z);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_space))) {
                key = getResString(R.integer.dl_keycode_space);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_shift))) {
                // Shift uses a literal code here instead of a resource lookup.
                key = "59";
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_ctrl))) {
                key = getResString(R.integer.dl_keycode_control_left);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_alt))) {
                key = getResString(R.integer.dl_keycode_alt);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_tab))) {
                key = getResString(R.integer.dl_keycode_tab);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_esc))) {
                key = getResString(R.integer.dl_keycode_escape);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_insert))) {
                key = getResString(R.integer.dl_keycode_insert);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_delete))) {
                key = getResString(R.integer.dl_keycode_delete);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_page_up))) {
                key = getResString(R.integer.dl_keycode_page_up);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_page_down))) {
                key = getResString(R.integer.dl_keycode_page_down);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_home))) {
                key = getResString(R.integer.dl_keycode_home);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_end))) {
                key = getResString(R.integer.dl_keycode_end);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_enter))) {
                key = getResString(R.integer.dl_keycode_enter);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_arrow_down))) {
                key = getResString(R.integer.dl_keycode_arrow_down);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_arrow_up))) {
                key = getResString(R.integer.dl_keycode_arrow_up);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_arrow_left))) {
                key = getResString(R.integer.dl_keycode_arrow_left);
            } else if (text.equalsIgnoreCase(getResString(R.string.dl_keylabel_arrow_right))) {
                key = getResString(R.integer.dl_keycode_arrow_right);
            } else if (text.contains(getResString(R.string.dl_keylabel_leftkey))) {
                key = "10x";
            } else if (text.contains(getResString(R.string.dl_keylabel_rightkey))) {
                key = "30x";
            } else if (text.contains(getResString(R.string.dl_keylabel_middlekey))) {
                key = "20x";
            } else {
                applyBackground(text, hint);
                return;
            }
            setHint(key);
        }
        // Both arguments are the values read before mapping. Because of that, an arrow or scroll
        // hint still selects the mouse-style background after it has been replaced by a numeric
        // code.
        applyBackground(text, hint);
    }

    /**
     * Chooses between the mouse-style and key-style backgrounds. A non-empty label that names a
     * mouse button or scroll returns right after setting the mouse background. Any other non-empty
     * label sets the key background and then falls through to the hint check, which can replace
     * it. If both strings are empty, the background is left unchanged.
     */
    private void applyBackground(String label, String hintText) {
        if (!TextUtils.isEmpty(label)) {
            if (label.contains(getResString(R.string.dl_keylabel_leftkey))
                    || label.contains(getResString(R.string.dl_keylabel_rightkey))
                    || label.contains(getResString(R.string.dl_keylabel_middlekey))
                    || label.contains(getResString(R.string.dl_keylabel_scroll_down_show))
                    || label.contains(getResString(R.string.dl_keylabel_scroll_up_show))) {
                setBackground(context.getResources().getDrawable(R.drawable.dl_selector_mouse_bg_circular));
                return;
            }
            setBackground(context.getResources().getDrawable(R.drawable.dl_selector_key_bg_circular));
        }
        // Example: a label "W" with an arrow-up hint first gets the key background at the line
        // above. It then ends with the mouse background here.
        if (!TextUtils.isEmpty(hintText)) {
            if (hintText.contains(getResString(R.string.dl_keylabel_arrow_up_hint))
                    || hintText.contains(getResString(R.string.dl_keylabel_arrow_down_hint))
                    || hintText.contains(getResString(R.string.dl_keylabel_arrow_left_hint))
                    || hintText.contains(getResString(R.string.dl_keylabel_arrow_right_hint))
                    || hintText.contains(getResString(R.string.dl_keylabel_scroll_up))
                    || hintText.contains(getResString(R.string.dl_keylabel_scroll_down))) {
                setBackground(context.getResources().getDrawable(R.drawable.dl_selector_mouse_bg_circular));
                return;
            }
            setBackground(context.getResources().getDrawable(R.drawable.dl_selector_key_bg_circular));
        }

    }

    /**
     * Idempotent: it creates the handler and the repeating task only once per view, so repeated
     * calls from setTextAndHint are harmless.
     */
    private void prepareScrollRunnable() {
        if (handler == null) {
            // A Handler built with no arguments binds to the looper of the thread that first calls
            // this method.
            handler = new Handler();
        }
        if (scrollRunnable == null) {
            // The task sends the current scrollValue and then re-posts itself every 30 ms until it
            // is removed on release or detach.
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // Returning without re-posting ends the repeat once the callback has been
                    // cleared.
                    if (CustomKeyView.this.virtualKeyCallback == null) {
                        return;
                    }
                    CustomKeyView.this.virtualKeyCallback.onMouseScroll(scrollValue);
                    handler.postDelayed(this, 30);
                }
            };
        }
    }

    public int getRespondMode() {
        return respondMode;
    }

    @Override
    public void onClick(View v) {
        // Only logs which mode is active and sends no events. Key input is handled in
        // onTouchEvent.
        if (GlobalConfig.keyboardEditMode) {
            Log.d("BY", "[CustomTextView] onClick0");
        } else {
            Log.d("BY", "[CustomTextView] onClick1");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode, the default text view touch handling runs and no events reach the
        // callback.
        if (GlobalConfig.keyboardEditMode) {
            return super.onTouchEvent(event);
        }

        if (virtualKeyCallback == null) {
            // Returning false here does not consume ACTION_DOWN, so the view receives none of the
            // gesture's later events.
            return false;
        }

        if (getHint() == null) {
            return false;
        }

        // The hint is re-read on every event, so changing the hint mid-gesture changes which code
        // the release sends.
        String keyCode = getHint().toString().trim();

        //按下
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (GlobalConfig.keyboardEditMode) {
                setPressed(false);
            } else {
                setPressed(true);
            }
            // Mode 1 sends a press on down and the matching release on up or cancel.
            if (respondMode == 1) {
                if (keyCode.contains("0x")) { //mouse
                    // For "10x", removing "0x" leaves "1", which becomes the mouse button byte. A
                    // suffix that does not leave a valid byte makes Byte.valueOf throw
                    // NumberFormatException.
                    virtualKeyCallback.onMouse(true, Byte.valueOf(keyCode.replace("0x", "")), false);
                } else if (keyCode.contains("0b")) { //scroll
                    // For "-10b", this leaves -1. The first step is sent at once, and repeats
                    // start after 30 ms. The handler and runnable must already exist, which means
                    // prepareScrollRunnable must have run for this hint.
                    scrollValue = Byte.valueOf(keyCode.replace("0b", ""));
                    virtualKeyCallback.onMouseScroll(scrollValue);
                    handler.postDelayed(scrollRunnable, 30);
                } else { //Key
                    // Any other hint must be a decimal integer, or Integer.valueOf throws
                    // NumberFormatException.
                    virtualKeyCallback.onKey(true, Integer.valueOf(keyCode), false);
                }
            } else if (respondMode == 2) {
                // Mode 2 flips the latch on every press. Example: the first tap sets it true and
                // sends the latched event. The second tap sets it false and sends nothing on down,
                // leaving the release to ACTION_UP.
                toggled = !toggled;
                if (toggled) {
                    if (keyCode.contains("0x")) { //mouse
                        // When the latch engages, the call passes false as the first argument and
                        // true as the last, unlike mode 1's press call.
                        virtualKeyCallback.onMouse(false, Byte.valueOf(keyCode.replace("0x", "")), true);
                    } else if (keyCode.contains("0b")) { //scroll
                        scrollValue = Byte.valueOf(keyCode.replace("0b", ""));
                        virtualKeyCallback.onMouseScroll(scrollValue);
                        handler.postDelayed(scrollRunnable, 30);
                    } else { //Key
                        virtualKeyCallback.onKey(false, Integer.valueOf(keyCode), true);
                    }
                }
            }
        }
        //松开
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_CANCEL is handled like release, so an interrupted gesture still lets go of
            // the key or button and stops scrolling.
            if (respondMode == 1) {
                setPressed(false);
                if (keyCode.contains("0x")) { //mouse
                    virtualKeyCallback.onMouse(false, Byte.valueOf(keyCode.replace("0x", "")), false);
                    return true;
                } else if (keyCode.contains("0b")) { //scroll
                    // Removing the pending post stops the self-reposting chain, so no further
                    // wheel steps are sent.
                    handler.removeCallbacks(scrollRunnable);
                    return true;
                } else { //Key
                    virtualKeyCallback.onKey(false, Integer.valueOf(keyCode), false);
                }
            } else if (respondMode == 2) {
                // While latched, the release keeps the pressed look and sends nothing. The release
                // happens only on the up that follows the unlatching press.
                if (toggled) {
                    if (!GlobalConfig.keyboardEditMode) {
                        setPressed(true);
                        return true;
                    }
                }
                // This point is reached on the release that clears the latch. It sends the same
                // release calls as mode 1.
                setPressed(false);
                if (keyCode.contains("0x")) { //mouse
                    virtualKeyCallback.onMouse(false, Byte.valueOf(keyCode.replace("0x", "")), false);
                    return true;
                } else if (keyCode.contains("0b")) { //scroll
                    handler.removeCallbacks(scrollRunnable);
                    return true;
                } else { //Key
                    virtualKeyCallback.onKey(false, Integer.valueOf(keyCode), false);
                }
            }
        }
        // All other actions, such as moves, are consumed without sending anything, so the view
        // keeps receiving the gesture.
        return true;
    }

    /**
     * Values other than 1 or 2 make onTouchEvent send nothing on press or release.
     */
    public void setRespondMode(int mode) {
        this.respondMode = mode;
    }

    /**
     * The hint must be non-null when mapping is off, because it is searched for "0b" directly.
     */
    public void setTextAndHint(String text, String hint, boolean applyDefaultKeyMapping) {
        setText(text);
        setHint(hint);

        // With mapping off, the hint is used as given. Only the scroll task is prepared, so a raw
        // "0b" hint can still repeat.
        if (applyDefaultKeyMapping) {
            applyLabelMapping();
        } else {
            if (hint.contains("0b")) { //scroll
                prepareScrollRunnable();
            }
        }
        // This runs after applyLabelMapping has already picked a background, with the same inputs,
        // so the final background follows the same rules.
        applyBackground(text, hint);
    }

    public void setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyCallback) {
        this.virtualKeyCallback = virtualKeyCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the repeating wheel steps for a latched scroll key that was detached while
        // held. Without this, the key would look held but stop scrolling after being re-attached.
        if (toggled && respondMode == 2 && handler != null && scrollRunnable != null
                && getHint() != null && getHint().toString().contains("0b")) {
            handler.postDelayed(scrollRunnable, 30);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating task so scroll events are not sent for a view no longer in a window.
        // The toggled state is kept for re-attachment.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }
}
