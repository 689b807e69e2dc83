/*
 * An on-screen keyboard view that turns key presses and releases into down and up events for a
 * single SingleKeyCallback, rather than into text. Both the keyboard listener methods
 * onPress/onRelease and the hardware onKeyDown/onKeyUp feed that callback. The ctrlSticky and
 * altSticky flags and the view's shifted state make Ctrl, Alt and Shift latch: one tap sends down
 * and the next tap sends up. show() and hide() slide the view in and out, and the animation
 * listeners set up in initView finish each transition by changing enablement, focus, layout height
 * and the shown flag. When GlobalConfig.keyboardEditMode is on, presses are dropped and releases
 * carry the key's label.
 */
package com.lornelia.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;

import java.util.List;

public class CustomKeyboard extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Holds the keyboard built from R.xml.dl_keyboard in the constructor; currentHolder starts as
     * this holder, and its keyboard is what show() installs.
     */
    private final KeyboardHolder defaultHolder;
    private KeyboardHolder currentHolder;

    /**
     * Keys of the keyboard loaded at construction; toggleShiftLabels, show and getLabelForKeyCode
     * all work on this list, so label edits made here are what the view draws.
     */
    private List<Keyboard.Key> keys;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private SingleKeyCallback singleKeyCallback;
    /**
     * Set true at the start of show() and false only when the slide-out animation ends, so it
     * stays true while the keyboard is sliding away.
     */
    private boolean shown = false;
    /**
     * Latch flags flipped by each press of Ctrl or Alt; true means the modifier's down event has
     * been sent and its up event is still pending.
     */
    private boolean ctrlSticky = false;
    private boolean altSticky = false;

    public CustomKeyboard(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // All three constructors set up the holder and key list the same way and then call
        // initView.
        defaultHolder = new KeyboardHolder(new Keyboard(getContext(), R.xml.dl_keyboard, R.mipmap.dl_keyboard_main_back_bg));
        currentHolder = defaultHolder;
        keys = currentHolder.keyboard.getKeys();
        initView();
    }

    public CustomKeyboard(Context context, AttributeSet attr) {
        super(context, attr);
        defaultHolder = new KeyboardHolder(new Keyboard(getContext(), R.xml.dl_keyboard, R.mipmap.dl_keyboard_main_back_bg));
        currentHolder = defaultHolder;
        keys = currentHolder.keyboard.getKeys();
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomKeyboard(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
        defaultHolder = new KeyboardHolder(new Keyboard(getContext(), R.xml.dl_keyboard, R.mipmap.dl_keyboard_main_back_bg));
        currentHolder = defaultHolder;
        keys = currentHolder.keyboard.getKeys();
        initView();
    }

    private void initView() {
        setOnKeyboardActionListener(this);
        setPreviewEnabled(true);
        setHapticFeedbackEnabled(true);
        setSoundEffectsEnabled(true);
        // Starts disabled so the view ignores touches until the slide-in animation started by
        // show() ends and re-enables it.
        setEnabled(false);
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dl_anim_slide_in_bottom);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Input and focus are granted only after the slide-in finishes, so keys cannot be
                // hit while the view is still moving.
                setEnabled(true);
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dl_anim_slide_out_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setEnabled(false);
                setFocusable(false);
                setFocusableInTouchMode(false);
                clearFocus();

                // Collapsing the height to 0 frees the layout space, and show() restores
                // WRAP_CONTENT; shown turns false only here, after the animation has run.
                getLayoutParams().height = 0;
                requestLayout();
                shown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * When GlobalConfig.keyboardEditMode is set, presses are not reported at all. Only the release is sent,
     * carrying the key's label.
     */
    @Override
    public void onPress(int primaryCode) {
        if (GlobalConfig.keyboardEditMode) return;

        // The latch flags flip before the callback check, so Ctrl and Alt keep their state even
        // when no callback is set.
        if (primaryCode == KeyEvent.KEYCODE_ALT_LEFT) {
            altSticky = !altSticky;
        }
        if (primaryCode == KeyEvent.KEYCODE_CTRL_LEFT) {
            ctrlSticky = !ctrlSticky;
        }

        if (singleKeyCallback == null) {
            return;
        }
        // The keyboard's shift code is turned into the Android left-shift key code, so callbacks
        // see one code for Shift.
        if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            primaryCode = KeyEvent.KEYCODE_SHIFT_LEFT;
        }
        // Shift latches through the view's shifted state, which onRelease toggles. On the first
        // tap the view is not shifted, so down is sent, and the release (now shifted) is dropped.
        // On the second tap the view is shifted, so this press is dropped and the release sends
        // up.
        if (isShifted() && primaryCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            return;
        }
        // Because the flag was just flipped, the first Ctrl or Alt tap makes it true and sends
        // down; the second makes it false, so the press is dropped and onRelease sends up.
        if (!ctrlSticky && primaryCode == KeyEvent.KEYCODE_CTRL_LEFT) {
            return;
        }
        if (!altSticky && primaryCode == KeyEvent.KEYCODE_ALT_LEFT) {
            return;
        }
        singleKeyCallback.onKey(true, "", primaryCode, currentHolder.mode);
    }

    @Override
    public void onRelease(int primaryCode) {
        // custom code of the key that dismisses the keyboard
        if (primaryCode == -1000) {
            hide();
            return;
        }
        // Of the codes in the outer test, only the keyboard's shift code acts here. Outside edit
        // mode it flips the labels and the shifted state before the latch checks below read
        // isShifted().
        if (primaryCode == 56 || primaryCode == 29 || primaryCode == Keyboard.KEYCODE_SHIFT) {
            if (primaryCode == Keyboard.KEYCODE_SHIFT && !GlobalConfig.keyboardEditMode) {
                toggleShiftLabels();
            }
        }

        if (singleKeyCallback == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            primaryCode = KeyEvent.KEYCODE_SHIFT_LEFT;
        }
        // In edit mode every release is reported, modifiers included, with the label looked up
        // from the key list and no latch filtering.
        if (GlobalConfig.keyboardEditMode) {
            singleKeyCallback.onKey(false, getLabelForKeyCode(primaryCode), primaryCode, currentHolder.mode);
            return;
        }
        if (isShifted() && primaryCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            return;
        }
        // A release of Ctrl or Alt while its flag is true belongs to the first tap, whose down was
        // just sent, so it is held back until the next tap clears the flag.
        if (ctrlSticky && primaryCode == KeyEvent.KEYCODE_CTRL_LEFT) {
            return;
        }
        if (altSticky && primaryCode == KeyEvent.KEYCODE_ALT_LEFT) {
            return;
        }
        singleKeyCallback.onKey(false, "", primaryCode, currentHolder.mode);
    }

    /**
     * The remaining listener methods are left empty; all reporting happens in onPress and
     * onRelease.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // hide() only starts the slide-out, so a shown keyboard is still marked shown here and the
        // event is consumed without calling super; if the keyboard was not shown, super's result
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
            boolean notHandled = !shown && !super.onKeyDown(keyCode, event);
            return !notHandled;
        }

        // Arrow keys, space and enter from hardware input go to the callback as down events and
        // then still reach the base view.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_SPACE ||
                keyCode == KeyEvent.KEYCODE_ENTER) {
            if (singleKeyCallback != null) {
                singleKeyCallback.onKey(true, "", keyCode, currentHolder.mode);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_SPACE ||
                keyCode == KeyEvent.KEYCODE_ENTER) {
            if (singleKeyCallback != null) {
                singleKeyCallback.onKey(false, "", keyCode, currentHolder.mode);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width;
        final int height;
        // With no keyboard set the view takes no height. Otherwise the height is the keyboard's
        // height capped at the spec size, with the spec mode ignored; for example, a 600 px spec
        // and a 400 px keyboard give 400.
        if (getKeyboard() == null) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = 0;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = Math.min(MeasureSpec.getSize(heightMeasureSpec), getKeyboard().getHeight());
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Flips the shifted state and rewrites single-character labels: letters change case and each
     * listed symbol swaps with its pair, so running it twice restores the original labels. For
     * example, '1' becomes '!' and '!' becomes '1'. Only labels change; key codes stay as they
     * are.
     */
    private void toggleShiftLabels() {
        setShifted(!isShifted());
        for (Keyboard.Key key : keys) {
            if (key.label == null || key.label.length() != 1) {
                continue;
            }
            char letter = key.label.charAt(0);
            int newLetter;
            if (letter >= 'a' && letter <= 'z') {
                // lowercase
                newLetter = letter - 'a' + 'A';
                key.label = String.valueOf((char) newLetter);
            } else if (letter >= 'A' && letter <= 'Z') {
                // uppercase
                newLetter = letter - 'A' + 'a';
                key.label = String.valueOf((char) newLetter);
            }

            // The switch tests the original character, so letters fall to default, whose continue
            // keeps the case-swapped label set above.
            switch (letter) {
                case '0':
                    newLetter = ')';
                    break;
                case '1':
                    newLetter = '!';
                    break;
                case '2':
                    newLetter = '@';
                    break;
                case '3':
                    newLetter = '#';
                    break;
                case '4':
                    newLetter = '$';
                    break;
                case '5':
                    newLetter = '%';
                    break;
                case '6':
                    newLetter = '^';
                    break;
                case '7':
                    newLetter = '&';
                    break;
                case '8':
                    newLetter = '*';
                    break;
                case '9':
                    newLetter = '(';
                    break;
                case '*':
                    newLetter = '8';
                    break;
                case '(':
                    newLetter = '9';
                    break;
                case '-':
                    newLetter = '_';
                    break;
                case '=':
                    newLetter = '+';
                    break;
                case '[':
                    newLetter = '{';
                    break;
                case ']':
                    newLetter = '}';
                    break;
                case '\\':
                    newLetter = '|';
                    break;
                case ';':
                    newLetter = ':';
                    break;
                case '\'':
                    newLetter = '"';
                    break;
                case '`':
                    newLetter = '~';
                    break;
                case ',':
                    newLetter = '<';
                    break;
                case '.':
                    newLetter = '>';
                    break;
                case '/':
                    newLetter = '?';
                    break;
                case ')':
                    newLetter = '0';
                    break;
                case '!':
                    newLetter = '1';
                    break;
                case '@':
                    newLetter = '2';
                    break;
                case '#':
                    newLetter = '3';
                    break;
                case '$':
                    newLetter = '4';
                    break;
                case '%':
                    newLetter = '5';
                    break;
                case '^':
                    newLetter = '6';
                    break;
                case '&':
                    newLetter = '7';
                    break;
                case '_':
                    newLetter = '-';
                    break;
                case '+':
                    newLetter = '=';
                    break;
                case '{':
                    newLetter = '[';
                    break;
                case '}':
                    newLetter = ']';
                    break;
                case '|':
                    newLetter = '\\';
                    break;
                case ':':
                    newLetter = ';';
                    break;
                case '"':
                    newLetter = '\'';
                    break;
                case '~':
                    newLetter = '`';
                    break;
                case '<':
                    newLetter = ',';
                    break;
                case '>':
                    newLetter = '.';
                    break;
                case '?':
                    newLetter = '/';
                    break;
                default: // do nothing
                    continue;
            }
            key.label = String.valueOf((char) newLetter);
        }
        // Redraws every key so the new labels show.
        invalidateAllKeys();
    }

    public void show() {
        if (getAnimation() != null) {
            getAnimation().cancel();
        }

        // Installs the current holder's keyboard only when it differs, so repeated calls do not
        // reset the view's keyboard.
        if (getKeyboard() != currentHolder.keyboard) {
            setKeyboard(currentHolder.keyboard);
        }

        // shown becomes true at once, before the slide-in ends, while input stays disabled until
        // the animation finishes.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
        shown = true;
        startAnimation(slideInAnimation);

        // Sticky state is refreshed on each show, so a change to keyboardEditMode takes effect the
        // next time the keyboard opens.
        for (Keyboard.Key key : keys) {
            if (key == null) {
                continue;
            }
            if (key.label == null) {
                continue;
            }

            // Shift, Ctrl and Alt are matched by their label text. They are made sticky only
            // outside keyboard edit mode, where their own toggles apply.
            if (key.label.equals(getResources().getString(R.string.dl_keylabel_shift)) ||
                    key.label.equals(getResources().getString(R.string.dl_keylabel_ctrl)) ||
                    key.label.equals(getResources().getString(R.string.dl_keylabel_alt))) {
                if (GlobalConfig.keyboardEditMode) {
                    key.sticky = false;
                } else {
                    key.sticky = true;
                }
            }
        }

        // Key previews are off in edit mode and on otherwise, set again on every show.
        if (GlobalConfig.keyboardEditMode) {
            setPreviewEnabled(false);
        } else {
            setPreviewEnabled(true);
        }
    }

    public boolean isShowing() {
        return shown;
    }

    public void hide() {
        if (getAnimation() != null) {
            getAnimation().cancel();
        }

        // The callback's onHide runs at once, before the slide-out ends and before shown turns
        // false.
        if (singleKeyCallback != null) {
            singleKeyCallback.onHide();
        }

        startAnimation(slideOutAnimation);

    }

    /**
     * Returns the shift label for left shift and the back label for the backspace code. Otherwise
     * it returns the label of the last key whose first code matches, or an empty string if no key
     * matches.
     */
    public String getLabelForKeyCode(int keyCode) {
        String label = "";
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            return getResources().getString(R.string.dl_keylabel_shift);
        }
        for (Keyboard.Key key : keys) {
            // codes[0] is the key's primary code; the loop does not stop at a match, so the last
            // matching key wins.
            if (keyCode == key.codes[0]) {
                if (keyCode == getResources().getInteger(R.integer.dl_keycode_backspace)) {
                    return getResources().getString(R.string.dl_keylabel_back);
                } else {
                    label = "" + key.label;
                }
            }
        }
        return label;
    }

    /**
     * Receives every reported key event: down tells a press from a release, label is filled only
     * in edit mode, and mode comes from the current holder.
     */
    public interface SingleKeyCallback {
        void onKey(boolean down, String label, int keyCode, int mode);

        void onHide();
    }

    public void setSingleKeyCallback(SingleKeyCallback singleKeyCallback) {
        this.singleKeyCallback = singleKeyCallback;
    }

    /**
     * Pairs a Keyboard with the mode value passed to each callback.
     */
    private class KeyboardHolder {
        Keyboard keyboard;
        public int mode;

        public KeyboardHolder(Keyboard keyboard) {
            this.keyboard = keyboard;
        }
    }
}
