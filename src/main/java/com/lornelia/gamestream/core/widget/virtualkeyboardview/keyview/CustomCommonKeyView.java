/*
 * A bold, centred, clickable text key that sends press and release events. At construction it
 * rewrites the hint into a key code in two passes. The first pass works from direction words in
 * the hint. The second, which overrides the first, matches the trimmed label text
 * case-insensitively against the label resources. It then picks a background from the label. On
 * each touch it reads the hint back and parses it as an int. It reports ACTION_DOWN as onKeyDown,
 * and ACTION_UP or ACTION_CANCEL as onKeyUp, to the KeyViewListener given to setOnKeyViewListener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

public class CustomCommonKeyView extends AppCompatTextView {
    /**
     * Null until setOnKeyViewListener is called, so touches before then reach only the TextView's
     * own handling.
     */
    private KeyViewListener keyViewListener;
    /**
     * Used by getStringById, and set before initView runs because every label and keycode lookup
     * needs it.
     */
    private Context context;
    public CustomCommonKeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Resolves both dl_keylabel and dl_keycode ids to text through the stored context.
     */
    private String getStringById(int id) {
        return context.getString(id);
    }
    /**
     * Runs after the super constructor has applied the XML attributes, so getText and getHint
     * already hold the inflated values.
     */
    private void initView() {
        this.setGravity(Gravity.CENTER);
        // A clickable view lets the base onTouchEvent consume ACTION_DOWN, so the later ACTION_UP
        // or ACTION_CANCEL still arrives and the key can be released.
        this.setClickable(true);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Direction words are matched with contains, so any hint holding one of the literals is
        // replaced by the matching arrow keycode resource text.
        if (context != null && this.getHint() != null) {
            String  hint = this.getHint().toString().trim();
            if (hint.contains("向上")) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_up));
            } else if (hint.contains("向下")) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_down));
            } else if (hint.contains("向左")) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_left));
            } else if (hint.contains("向右")) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_right));
            }
        }

        // The text pass runs second, so a match here replaces any hint set above. Text that
        // matches nothing keeps the XML or arrow hint, and that hint must already be numeric for
        // onTouchEvent.
        if (context != null && this.getText() != null) {
            String  text =this.getText().toString().trim();

            // The first match in this chain wins. Each comparison uses the trimmed label and
            // ignores case, so a label that differs from a resource only in letter case or
            // surrounding spaces still matches.
            if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_0))) {
                this.setHint(getStringById(R.integer.dl_keycode_0));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_1))) {
                this.setHint(getStringById(R.integer.dl_keycode_1));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_2))) {
                this.setHint(getStringById(R.integer.dl_keycode_2));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_3))) {
                this.setHint(getStringById(R.integer.dl_keycode_3));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_4))) {
                this.setHint(getStringById(R.integer.dl_keycode_4));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_5))) {
                this.setHint(getStringById(R.integer.dl_keycode_5));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_6))) {
                this.setHint(getStringById(R.integer.dl_keycode_6));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_7))) {
                this.setHint(getStringById(R.integer.dl_keycode_7));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_8))) {
                this.setHint(getStringById(R.integer.dl_keycode_8));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_9))) {
                this.setHint(getStringById(R.integer.dl_keycode_9));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f1))) {
                this.setHint(getStringById(R.integer.dl_keycode_f1));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f2))) {
                this.setHint(getStringById(R.integer.dl_keycode_f2));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f3))) {
                this.setHint(getStringById(R.integer.dl_keycode_f3));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f4))) {
                this.setHint(getStringById(R.integer.dl_keycode_f4));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f5))) {
                this.setHint(getStringById(R.integer.dl_keycode_f5));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f6))) {
                this.setHint(getStringById(R.integer.dl_keycode_f6));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f7))) {
                this.setHint(getStringById(R.integer.dl_keycode_f7));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f8))) {
                this.setHint(getStringById(R.integer.dl_keycode_f8));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f9))) {
                this.setHint(getStringById(R.integer.dl_keycode_f9));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f10))) {
                this.setHint(getStringById(R.integer.dl_keycode_f10));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f11))) {
                this.setHint(getStringById(R.integer.dl_keycode_f11));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f12))) {
                this.setHint(getStringById(R.integer.dl_keycode_f12));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_a))) {
                this.setHint(getStringById(R.integer.dl_keycode_a));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_b))) {
                this.setHint(getStringById(R.integer.dl_keycode_b));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_c))) {
                this.setHint(getStringById(R.integer.dl_keycode_c));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_d))) {
                this.setHint(getStringById(R.integer.dl_keycode_d));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_e))) {
                this.setHint(getStringById(R.integer.dl_keycode_e));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_f))) {
                this.setHint(getStringById(R.integer.dl_keycode_f));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_g))) {
                this.setHint(getStringById(R.integer.dl_keycode_g));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_h))) {
                this.setHint(getStringById(R.integer.dl_keycode_h));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_i))) {
                this.setHint(getStringById(R.integer.dl_keycode_i));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_j))) {
                this.setHint(getStringById(R.integer.dl_keycode_j));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_k))) {
                this.setHint(getStringById(R.integer.dl_keycode_k));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_l))) {
                this.setHint(getStringById(R.integer.dl_keycode_l));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_m))) {
                this.setHint(getStringById(R.integer.dl_keycode_m));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_n))) {
                this.setHint(getStringById(R.integer.dl_keycode_n));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_o))) {
                this.setHint(getStringById(R.integer.dl_keycode_o));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_p))) {
                this.setHint(getStringById(R.integer.dl_keycode_p));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_q))) {
                this.setHint(getStringById(R.integer.dl_keycode_q));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_a))) {
                this.setHint(getStringById(R.integer.dl_keycode_a));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_r))) {
                this.setHint(getStringById(R.integer.dl_keycode_r));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_s))) {
                this.setHint(getStringById(R.integer.dl_keycode_s));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_t))) {
                this.setHint(getStringById(R.integer.dl_keycode_t));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_u))) {
                this.setHint(getStringById(R.integer.dl_keycode_u));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_v))) {
                this.setHint(getStringById(R.integer.dl_keycode_v));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_w))) {
                this.setHint(getStringById(R.integer.dl_keycode_w));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_x))) {
                this.setHint(getStringById(R.integer.dl_keycode_x));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_y))) {
                this.setHint(getStringById(R.integer.dl_keycode_y));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_z))) {
                this.setHint(getStringById(R.integer.dl_keycode_z));
            } else if (text.contains(getStringById(R.string.dl_keylabel_blank_space))) {
                this.setHint(getStringById(R.integer.dl_keycode_space));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_shift))) {
                this.setHint("59");
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_ctrl))) {
                this.setHint(getStringById(R.integer.dl_keycode_control_left));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_alt))) {
                this.setHint(getStringById(R.integer.dl_keycode_alt));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_tab))) {
                this.setHint(getStringById(R.integer.dl_keycode_tab));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_esc))) {
                this.setHint(getStringById(R.integer.dl_keycode_escape));
            }
        }
        // The background is chosen from the raw label text, which is not trimmed here, after the
        // hint is final.
        setBackground(getText().toString());
    }

    /**
     * ACTION_MOVE and other actions report nothing. super is always called, so the clickable press
     * handling keeps working, and its result is returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyViewListener != null && getHint() != null) {
            // Trimmed because Integer.valueOf rejects spaces. The hint must hold a decimal int
            // such as "59"; otherwise valueOf throws NumberFormatException.
            String key = getHint().toString().trim();
            // Cancel counts as a release, so a gesture taken over by a parent still lifts the key
            // instead of leaving it held.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                keyViewListener.onKeyUp(Integer.valueOf(key));
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                keyViewListener.onKeyDown(Integer.valueOf(key));
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The checks run in order and stop at the first hit: esc first, then shift, ctrl, alt or tab
     * as the wide rectangle, then any label containing the space label. Next come labels holding
     * 退出, 编辑 or 切换, which keep their current background. Everything else gets the oval.
     */
    public void setBackground(String text) {
        if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_esc))) {
            BackgroundDrawables.setBackgroundAsEsc(this);
        } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_shift))
                || text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_ctrl))
                || text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_alt))
                || text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_tab))
                ) {
            BackgroundDrawables.setBackgroundAsRectangleShift(this);
        } else if (text.contains(getStringById(R.string.dl_keylabel_blank_space))) {
            BackgroundDrawables.setBackgroundAsRectangleSpace(this);
        } else if (text.contains("退出") || text.contains("编辑")|| text.contains("切换")) {
            // 功能键不设置背景
        } else {
            BackgroundDrawables.setBackgroundAsKeyOval(this);
        }
    }


    /**
     * onTouchEvent reports to this listener; passing null stops the reporting.
     */
    public void setOnKeyViewListener(KeyViewListener keyViewListener) {
        this.keyViewListener = keyViewListener;
    }


}
