/*
 * Builds the racing-car virtual keyboard from the dl_virtual_keyboard_flycar layout. Most keys and
 * the mouse buttons go through BaseKeyboardLayout's listeners. W is a toggle whose checked state
 * is sent straight to the VirtualKeyboardCall. Pressing S clears W, so the two keys are never held
 * together. Space, ctrl and shift get oval backgrounds at init, matching the rule setKeyTrans uses
 * for this class.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.GSLog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

/**
 * 飞车键盘布局
 */
public class FlycarKeyboardLayout extends BaseKeyboardLayout {
    private int[] keyIds = {
            R.id.dl_virtual_flaycar_s,
            R.id.dl_virtual_flaycar_r,
            R.id.dl_virtual_flaycar_f,
            R.id.dl_virtual_flaycar_a,
            R.id.dl_virtual_flaycar_d,
            R.id.dl_virtual_flaycar_space,
            R.id.dl_virtual_flaycar_ctrl,
            R.id.dl_virtual_flaycar_shift
    };

    private int[] mouseButtonIds = {
            R.id.dl_virtual_flaycar_mouse_left,
            R.id.dl_virtual_flaycar_mouse_right
    };
    private Handler handler = new Handler();
    /**
     * Init context, kept so the W listener can read the W key code from resources when it fires.
     */
    private Context context3;

    public FlycarKeyboardLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        // Must precede super.init, which inflates the id set here.
        setContentViewId(R.layout.dl_virtual_keyboard_flycar);
        super.init(context, parentView);

        this.context3 = context;
        for (int keyId : keyIds) {
            CustomCommonKeyView keyView = contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
            String str = keyView.getText().toString().trim();
            // The space label is matched by contains, ctrl and shift by exact case-insensitive
            // label, and these three become oval.
            if ((str.contains(context.getString(R.string.dl_keylabel_blank_space)) || str.equalsIgnoreCase(context.getString(R.string.dl_keylabel_ctrl)) || str.equalsIgnoreCase(context.getString(R.string.dl_keylabel_shift)))) {
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }

        for (int keyId : mouseButtonIds) {
            CustomMousekeyView keyView = (CustomMousekeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }
        CustomRockerView rockerView = contentView.findViewById(R.id.dl_virtual_flycar_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);

        wKey = (CustomCheckKeyView) contentView.findViewById(R.id.dl_virtual_flaycar_w);
        // W reports each check change as onKey(false, wCode, isChecked), like checkChanged does
        // for toggles, with the code taken from the dl_keycode_w integer resource.
        wKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GSLog.info("BY000 checkChange = " + isChecked);
                if (keyboardCallback != null) {
                    keyboardCallback.onKey(false,context3.getResources().getInteger(R.integer.dl_keycode_w), isChecked);
                }
            }
        });


        // When S goes down while W is checked, W is unchecked, which fires the W listener with
        // false and releases W before S acts.
        contentView.findViewById(R.id.dl_virtual_flaycar_s).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (wKey.isChecked()) {
                            wKey.setChecked(false);
                        }
                }
                // Returning false leaves the event unconsumed, so the S key view still handles its
                // own press and release.
                return false;
            }
        });

    }

    /**
     * Set in init; the S touch listener reads it, so it must be assigned before any touch arrives.
     */
    private CustomCheckKeyView wKey;

}
