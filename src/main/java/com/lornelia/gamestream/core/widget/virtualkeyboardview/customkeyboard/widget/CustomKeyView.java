/*
 * Turns a text label into a touch key for the game stream: setViewText stores the label,
 * updateKeyLabel maps it to a hint code, and updateBackground picks one of two oval backgrounds.
 * The hint then drives onTouchEvent, which sends key, mouse-button or wheel events to the
 * VirtualKeyboardCall listener. A hint containing "0x" is a mouse button, one containing "0b" is a
 * wheel step, and any other hint is a numeric key code. Respond mode 1 presses on touch-down and
 * releases on touch-up, while mode 2 latches across taps. Wheel keys repeat through a Handler
 * every 30 ms until released or detached, and a KeyMoveState subscription, registered only while
 * attached, decides whether the fire key also forwards its touches to GameStreamActivity.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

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

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.KeyMoveState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

/**
 * A text view acting as one on-screen key; outside edit mode the listener must be set through
 * setVirtualKeyboardCall, or onTouchEvent declines every event.
 */
public class CustomKeyView extends AppCompatTextView implements
        View.OnClickListener{

    /**
     * Latched state for respond mode 2; it flips on each touch-down, and while it is true the key
     * stays drawn as pressed and a wheel key keeps scrolling, even across detach and reattach.
     */
    private boolean toggled = false;
    //1 = press and release
    //2 = toggle
    private int respondMode = 1;
    /**
     * Wheel step parsed from the hint on touch-down, for example 1 from "10b" and -1 from "-10b";
     * the repeating runnable reads it on every tick.
     */
    private byte scrollValue = 0x0;
    /**
     * Created once by initScrollRunnable and reused; this same instance is what removeCallbacks
     * stops.
     */
    private Runnable scrollRunnable;
    /**
     * Created lazily by initScrollRunnable; Handler() binds to the looper of the calling thread,
     * so the wheel repeats run on that thread.
     */
    private Handler handler;
    /**
     * Receives every key and mouse event; it is public and is also set through
     * setVirtualKeyboardCall.
     */
    public VirtualKeyboardCall listener;
    /**
     * Kept for string lookups, and so the fire key can forward touches when the context is a
     * GameStreamActivity.
     */
    private Context context;
    /**
     * Starts true, so the fire key forwards touches until a KeyMoveState event says otherwise.
     */
    private boolean moved = true;

    /**
     * Centers the label; the hint code is not set here but only after setViewText calls
     * updateKeyLabel.
     */
    public CustomKeyView(Context context, @Nullable
            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    /**
     * Every label and key-code comparison below goes through this lookup on the stored context,
     * with both the string ids and the key-code ids.
     */
    private String getLocalString(int resId)
    {
        return context.getString(resId);
    }

    //update key hint and label
    private void updateKeyLabel() {
        // Both start empty so updateBackground can still be called when the label or hint is
        // missing; an empty value is skipped there.
        String hint = "";
        String text = "";
        if ((context != null) && (getHint()!=null))
        {
            // The trimmed original hint stays in this local and is later passed to
            // updateBackground, so the background is chosen from the hint as it was before the
            // replacements below.
            hint = getHint().toString().trim();
            //set hint to up, down, left or right
            if (hint.contains(getLocalString(R.string.dl_keylabel_arrow_up_hint)))
            {
                // A hint naming an arrow is replaced by that arrow's key code, so onTouchEvent
                // later parses it as a keyboard key.
                setHint(getLocalString(R.integer.dl_keycode_arrow_up));
            } else if (hint.contains(getLocalString(R.string.dl_keylabel_arrow_down_hint))) {
                setHint(getLocalString(R.integer.dl_keycode_arrow_down));
            } else if (hint.contains(getLocalString(R.string.dl_keylabel_arrow_left_hint))) {
                setHint(getLocalString(R.integer.dl_keycode_arrow_left));
            } else if (hint.contains(getLocalString(R.string.dl_keylabel_arrow_right_hint))) {
                setHint(getLocalString(R.integer.dl_keycode_arrow_right));
            } else if (hint.contains(getLocalString(R.string.dl_keylabel_scroll_up))) {
                // "10b" becomes wheel step 1 once onTouchEvent strips "0b". The runnable has to
                // exist now, because touch-down posts it without checking.
                setHint("10b");//scroll up
                //set up scroll runnable
                initScrollRunnable();
            } else if (hint.contains(getLocalString(R.string.dl_keylabel_scroll_down))) {
                setHint("-10b");//scroll down
                //set down scroll runnable
                initScrollRunnable();
            }
        }
        // The label is checked after the hint, so a label that matches a key overrides whatever
        // hint the block above set.
        if ((context != null) && (getText()!=null))
        {
            // Letters, digits, function keys and named keys must match the whole label, ignoring
            // case. The mouse and wheel labels further down match by containment, and only the
            // first matching branch wins, so the order of the branches matters.
            text = getText().toString().trim();
            // stays null when the label matches no known key, so the hint is left as it is
            String keyCode = null;
            if ( text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_0))) {
                keyCode = getLocalString(R.integer.dl_keycode_0);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_1))) {
                keyCode = getLocalString(R.integer.dl_keycode_1);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_2))) {
                keyCode = getLocalString(R.integer.dl_keycode_2);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_3))) {
                keyCode = getLocalString(R.integer.dl_keycode_3);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_4))) {
                keyCode = getLocalString(R.integer.dl_keycode_4);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_5))) {
                keyCode = getLocalString(R.integer.dl_keycode_5);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_6))) {
                keyCode = getLocalString(R.integer.dl_keycode_6);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_7))) {
                keyCode = getLocalString(R.integer.dl_keycode_7);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_8))) {
                keyCode = getLocalString(R.integer.dl_keycode_8);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_9))) {
                keyCode = getLocalString(R.integer.dl_keycode_9);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f1))) {
                keyCode = getLocalString(R.integer.dl_keycode_f1);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f2))) {
                keyCode = getLocalString(R.integer.dl_keycode_f2);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f3))) {
                keyCode = getLocalString(R.integer.dl_keycode_f3);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f4))) {
                keyCode = getLocalString(R.integer.dl_keycode_f4);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f5))) {
                keyCode = getLocalString(R.integer.dl_keycode_f5);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f6))) {
                keyCode = getLocalString(R.integer.dl_keycode_f6);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f7))) {
                keyCode = getLocalString(R.integer.dl_keycode_f7);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f8))) {
                keyCode = getLocalString(R.integer.dl_keycode_f8);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f9))) {
                keyCode = getLocalString(R.integer.dl_keycode_f9);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f10))) {
                keyCode = getLocalString(R.integer.dl_keycode_f10);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f11))) {
                keyCode = getLocalString(R.integer.dl_keycode_f11);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f12))) {
                keyCode = getLocalString(R.integer.dl_keycode_f12);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_a))) {
                keyCode = getLocalString(R.integer.dl_keycode_a);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_b))) {
                keyCode = getLocalString(R.integer.dl_keycode_b);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_c))) {
                keyCode = getLocalString(R.integer.dl_keycode_c);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_d))) {
                keyCode = getLocalString(R.integer.dl_keycode_d);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_e))) {
                keyCode = getLocalString(R.integer.dl_keycode_e);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_f))) {
                keyCode = getLocalString(R.integer.dl_keycode_f);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_g))) {
                keyCode = getLocalString(R.integer.dl_keycode_g);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_h))) {
                keyCode = getLocalString(R.integer.dl_keycode_h);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_i))) {
                keyCode = getLocalString(R.integer.dl_keycode_i);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_j))) {
                keyCode = getLocalString(R.integer.dl_keycode_j);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_k))) {
                keyCode = getLocalString(R.integer.dl_keycode_k);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_l))) {
                keyCode = getLocalString(R.integer.dl_keycode_l);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_m))) {
                keyCode = getLocalString(R.integer.dl_keycode_m);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_n))) {
                keyCode = getLocalString(R.integer.dl_keycode_n);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_o))) {
                keyCode = getLocalString(R.integer.dl_keycode_o);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_p))) {
                keyCode = getLocalString(R.integer.dl_keycode_p);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_q))) {
                keyCode = getLocalString(R.integer.dl_keycode_q);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_a))) {
                keyCode = getLocalString(R.integer.dl_keycode_a);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_r))) {
                keyCode = getLocalString(R.integer.dl_keycode_r);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_s))) {
                keyCode = getLocalString(R.integer.dl_keycode_s);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_t))) {
                keyCode = getLocalString(R.integer.dl_keycode_t);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_u))) {
                keyCode = getLocalString(R.integer.dl_keycode_u);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_v))) {
                keyCode = getLocalString(R.integer.dl_keycode_v);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_w))) {
                keyCode = getLocalString(R.integer.dl_keycode_w);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_x))) {
                keyCode = getLocalString(R.integer.dl_keycode_x);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_y))) {
                keyCode = getLocalString(R.integer.dl_keycode_y);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_z))) {
                keyCode = getLocalString(R.integer.dl_keycode_z);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_space))) {
                keyCode = getLocalString(R.integer.dl_keycode_space);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_shift))) {
                // A literal rather than a resource lookup; it is parsed as a key code like the
                // others.
                keyCode = "59";
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_ctrl))) {
                keyCode = getLocalString(R.integer.dl_keycode_control_left);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_alt))) {
                keyCode = getLocalString(R.integer.dl_keycode_alt);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_tab))) {
                keyCode = getLocalString(R.integer.dl_keycode_tab);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_esc))) {
                keyCode = getLocalString(R.integer.dl_keycode_escape);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_insert))) {
                keyCode = getLocalString(R.integer.dl_keycode_insert);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_delete))) {
                keyCode = getLocalString(R.integer.dl_keycode_delete);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_page_up))) {
                keyCode = getLocalString(R.integer.dl_keycode_page_up);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_page_down))) {
                keyCode = getLocalString(R.integer.dl_keycode_page_down);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_home))) {
                keyCode = getLocalString(R.integer.dl_keycode_home);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_end))) {
                keyCode = getLocalString(R.integer.dl_keycode_end);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_enter))) {
                keyCode = getLocalString(R.integer.dl_keycode_enter);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_down))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_down);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_down_backup))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_down);
            }  else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_up))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_up);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_up_backup))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_up);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_left))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_left);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_left_backup))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_left);
            }else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_right))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_right);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_arrow_right_backup))) {
                keyCode = getLocalString(R.integer.dl_keycode_arrow_right);
            }  else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_back))) {
                keyCode = getLocalString(R.integer.dl_keycode_backspace);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_tilde))) {
                keyCode = getLocalString(R.integer.dl_keycode_tilde);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_minus))) {
                keyCode = getLocalString(R.integer.dl_keycode_minus);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_plus))) {
                keyCode = getLocalString(R.integer.dl_keycode_plus);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_left_bracket))) {
                keyCode = getLocalString(R.integer.dl_keycode_left_bracket);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_right_bracket))) {
                keyCode = getLocalString(R.integer.dl_keycode_right_bracket);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_back_splash))) {
                keyCode = getLocalString(R.integer.dl_keycode_back_slash);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_semicolon))) {
                keyCode = getLocalString(R.integer.dl_keycode_semicolon);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_apostrophe))) {
                keyCode = getLocalString(R.integer.dl_keycode_apostrophe);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_comma))) {
                keyCode = getLocalString(R.integer.dl_keycode_comma);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_period))) {
                keyCode = getLocalString(R.integer.dl_keycode_period);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_divide))) {
                keyCode = getLocalString(R.integer.dl_keycode_divide);
            } else if (text.equalsIgnoreCase(getLocalString(R.string.dl_keylabel_win))) {
                keyCode = getLocalString(R.integer.dl_keycode_windows_left);
            }  else if (text.contains(getLocalString(R.string.dl_keylabel_leftkey))) {
                keyCode = "10x";
            } else if (text.contains(getLocalString(R.string.dl_keylabel_rightkey))) {
                keyCode = "30x";
            } else if (text.contains(getLocalString(R.string.dl_keylabel_middlekey))) {
                keyCode = "20x";
            } else if (text.contains(getLocalString(R.string.dl_keylabel_keyboard_fire))) {
                keyCode = "10x";
            } else if (text.contains(getLocalString(R.string.dl_keylabel_scroll_down_show))) {
                // Stripping "0b" from "-10b" leaves -1, the opposite wheel step from "10b".
                keyCode = "-10b";//scroll down
                initScrollRunnable();
            } else if (text.contains(getLocalString(R.string.dl_keylabel_scroll_up_show))) {
                keyCode = "10b";//scroll up
                initScrollRunnable();
            }
            // The hint is overwritten only on a match, so a hint set by the layout or by the block
            // above survives an unknown label.
            if (keyCode != null) {
                setHint(keyCode);
            }
        }
        // Called even when neither branch ran; with both strings empty the background is left
        // untouched.
        updateBackground(text, hint);
    }

    /**
     * Picks between two oval backgrounds from BackgroundDrawables, both scaled by
     * GlobalConfig.keyTransparency. The first style, with border value 2, is for mouse, wheel and
     * arrow keys; the second, with 5, is for everything else.
     */
    private void updateBackground(String text, String hint) {
        // A mouse or wheel label decides alone and returns. Any other non-empty label sets the
        // second style, which a non-empty hint below may then replace.
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(getLocalString(R.string.dl_keylabel_leftkey))||
                text.contains(getLocalString(R.string.dl_keylabel_rightkey))||
                text.contains(getLocalString(R.string.dl_keylabel_middlekey))||
                text.contains(getLocalString(R.string.dl_keylabel_scroll_down_show))||
                text.contains(getLocalString(R.string.dl_keylabel_scroll_up_show)))
            {
                setBackground(BackgroundDrawables.getOvalDrawableBg(GlobalConfig.keyTransparency,"#000000","#22877b","#8000ffd8", 2));
                return;
            } else {
                setBackground(BackgroundDrawables.getOvalDrawableBg(GlobalConfig.keyTransparency,"#000000","#22877b","#66898989", 5));
            }

        }
        // Reached when the label is empty or names an ordinary key, and an arrow or wheel hint
        // then gives the first style. Example: an empty label with a hint containing the arrow-up
        // hint text gives the first style.
        if (!TextUtils.isEmpty(hint)){
            if (hint.contains(getLocalString(R.string.dl_keylabel_arrow_up_hint))||
                hint.contains(getLocalString(R.string.dl_keylabel_arrow_down_hint))||
                hint.contains(getLocalString(R.string.dl_keylabel_arrow_left_hint))||
                hint.contains(getLocalString(R.string.dl_keylabel_arrow_right_hint))||
                hint.contains(getLocalString(R.string.dl_keylabel_scroll_up))||
                hint.contains(getLocalString(R.string.dl_keylabel_scroll_down)))
            {
                setBackground(BackgroundDrawables.getOvalDrawableBg(GlobalConfig.keyTransparency,"#000000","#22877b","#8000ffd8", 2));
            }
            else {
                setBackground(BackgroundDrawables.getOvalDrawableBg(GlobalConfig.keyTransparency,"#000000","#22877b","#66898989", 5));
            }
        }
    }

    /**
     * Idempotent: the handler and the runnable are each created only once, so calling this for
     * every wheel label leaves a single runnable that can be removed by reference.
     */
    private void initScrollRunnable()
    {
        if (handler == null) {
            handler = new Handler();
        }
        if (scrollRunnable == null) {
            scrollRunnable = new Runnable() {

                @Override
                public void run() {
                    // Each tick sends the current scrollValue and reposts itself 30 ms later, so a
                    // held wheel key scrolls roughly 33 times a second. The loop stops when
                    // removeCallbacks is called or when the listener is null at a tick.
                    if (listener!=null)
                    {
                        listener.onMouseScroll(scrollValue);
                        handler.postDelayed(this, 30);
                    }
                }
            };
        }
    }

    /**
     * Only logs whether edit mode is on; key events are produced in onTouchEvent instead.
     */
    @Override
    public void onClick(View v) {
        Log.d("BY", GlobalConfig.keyboardEditMode ? "[CustomTextView] onClick0" : "[CustomTextView] onClick1");
    }

    /**
     * Delivered on the main thread while the view is attached; the flag only affects whether the
     * fire key forwards its touches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMoved(KeyMoveState keyMoveState) {
        moved = keyMoveState.isMoved();
    }

    /**
     * Returns the default handling in edit mode and false when there is no listener or hint, so
     * the touch passes on. Otherwise it returns true, including for move events that send nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GlobalConfig.keyboardEditMode) {
            return super.onTouchEvent(event);
        } else {
            if ((listener != null) && (getHint()!=null)) {
                String hint = getHint().toString().trim();
                // Assumes the text is non-null; the fire-key test compares it whole against the
                // fire label.
                String text = getText().toString().trim();

                //fire key: mouse button that also forwards the touch to the stream
                if(hint.contains("0x") && getLocalString(R.string.dl_keylabel_keyboard_fire).equals(text)) {
                    // The fire key sends button down on touch-down and button up on touch-up or
                    // cancel, whatever the respond mode.
                    if (event.getAction()==MotionEvent.ACTION_DOWN) {
                        setPressed(true);
                        byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                        listener.onMouse(true, keyValue, false);
                    }
                    if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL) ) {
                        //release key
                        setPressed(false);
                        byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                        listener.onMouse(false, keyValue, false);
                    }

                    // While moved is true, every event of the fire key is forwarded to the
                    // activity, move events included; the key still consumes the touch either way.
                    if (context instanceof GameStreamActivity)
                    {
                        if (moved){
                            ((GameStreamActivity) context).onTouchEvent(event);
                        }
                    }
                    return true;
                }
                // Touch-down: what is sent depends on the respond mode and on the kind of hint,
                // checked in the order mouse, wheel, key.
                if (event.getAction()==MotionEvent.ACTION_DOWN) {
                    //activate button
                    if (GlobalConfig.keyboardEditMode) {
                        this.setPressed(false);
                    } else {
                        this.setPressed(true);
                    }
                    // Mode 1 sends a press for keys and mouse buttons. A wheel key sends one step
                    // at once and schedules the repeats, which needs initScrollRunnable to have
                    // run already. A plain key hint must be a decimal key code, since
                    // Integer.valueOf parses it.
                    if (respondMode==1) {
                        if (hint.contains("0x")) {
                            byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                            listener.onMouse(true, keyValue, false);
                        } else if (hint.contains("0b")) {
                            //mouse scroll
                            scrollValue = Byte.valueOf(hint.replace("0b", ""));
                            listener.onMouseScroll(scrollValue);
                            handler.postDelayed(scrollRunnable, 30);
                        } else {
                            //keyboard hit
                            listener.onKey(true, Integer.valueOf(hint), false);
                        }
                    } else if (respondMode==2) {
                        // Mode 2 flips the latch on every touch-down but sends only when the latch
                        // becomes true. The first tap sends here; the second tap sends nothing
                        // here, and its release comes on touch-up.
                        toggled = !toggled;
                        if (toggled){
                            if (hint.contains("0x")) {
                                byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                                // Latched mouse and key events are sent with the press flag false
                                // and the last argument true, unlike mode 1, which passes true and
                                // false.
                                listener.onMouse(false, keyValue, true);
                            } else if (hint.contains("0b")) {
                                //mouse scroll
                                scrollValue = Byte.valueOf(hint.replace("0b", ""));
                                listener.onMouseScroll(scrollValue);
                                handler.postDelayed(scrollRunnable, 30);
                            } else {
                                listener.onKey(false, Integer.valueOf(hint), true);
                            }
                        }
                    }
                }

                // Touch-up or cancel: mouse and wheel keys return from inside their branch, while
                // a plain key falls through to the key-release call at the end. Example in mode 2
                // with key hint "29": on the first tap, down sends onKey(false, 29, true) and up
                // keeps the key pressed; on the second tap, down sends nothing and up sends
                // onKey(false, 29, false).
                if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL) ) {
                    //release key
                    if (respondMode==1) {
                        // Mode 1 always releases: the pressed look goes off and the button up or
                        // wheel stop is sent.
                        this.setPressed(false);
                        if (hint.contains("0x")) {
                            byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                            listener.onMouse(false, keyValue, false);
                            return true;
                        } else if (hint.contains("0b")) {
                            //mouse scroll
                            handler.removeCallbacks(scrollRunnable);
                            return true;
                        }

                    }else if (respondMode==2) {
                        // In mode 2 the release happens only on the touch-up after the latch was
                        // turned off; the edit-mode test also lets the release through.
                        if (!toggled || GlobalConfig.keyboardEditMode) {
                            this.setPressed(false);
                            if (hint.contains("0x")) {
                                byte keyValue = Byte.valueOf(hint.replace("0x", ""));
                                listener.onMouse(false, keyValue, false);
                                return true;
                            } else if (hint.contains("0b")) {
                                handler.removeCallbacks(scrollRunnable);
                                return true;
                            }
                        } else {
                            //toggled on: keep the key shown as pressed
                            this.setPressed(true);
                            return true;
                        }
                    } else {
                        // Any respond mode other than 1 or 2 consumes the touch without sending
                        // anything.
                        return true;
                    }
                    //keyboard hit
                    listener.onKey(false, Integer.valueOf(hint), false);
                }

            } else {
                return false;
            }
            // Reached by a plain-key release and by down and move events, which are all consumed.
            return true;
        }
    }

    /**
     * Use this instead of setText so the hint and background follow the new label; setText alone
     * leaves the old hint in place.
     */
    public void setViewText(String text) {
        setText(text);
        updateKeyLabel();
    }

    /**
     * Sets the listener that receives the key, mouse and scroll events of this key.
     *
     * @param virtualKeyboardCall
     *            listener for keyboard keycodes and mouse events.
     */
    public void setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyboardCall) {
        // Assigning null makes onTouchEvent decline touches outside edit mode and ends any wheel
        // repeat at its next tick.
        listener = virtualKeyboardCall;
    }

    public int getRespondMode(){
        return this.respondMode;
    }

    /**
     * Only 1 and 2 produce events; other values make the key swallow touches silently. Changing
     * the mode while a key is latched leaves toggled as it is.
     */
    public void setRespondMode(int mode){
        this.respondMode = mode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        if (toggled && respondMode == 2 && handler != null && scrollRunnable != null
                && getHint() != null && getHint().toString().contains("0b")) {
            handler.postDelayed(scrollRunnable, 30);
        }
    }

    /**
     * Unregisters the bus subscriber and removes any pending wheel tick, so nothing repeats for a
     * detached view; toggled is kept for the next attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

}
