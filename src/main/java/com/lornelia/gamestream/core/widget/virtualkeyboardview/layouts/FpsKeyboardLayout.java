/*
 * Builds the shooter-style virtual keyboard from the dl_virtual_keyboard_fps layout. After the
 * base init, it registers this object on the plain keys, on ctrl and shift as toggle keys, on both
 * mouse buttons and on the two rockers. Events then flow through BaseKeyboardLayout to the
 * VirtualKeyboardCall. Toggle keys report their checked state through checkChanged, not as down
 * and up events.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

/**
 * 射击类键盘布局
 */
public class FpsKeyboardLayout extends BaseKeyboardLayout {
    private int[] keyIds = {
            R.id.dl_virtual_fps_1,
            R.id.dl_virtual_fps_2,
            R.id.dl_virtual_fps_3,
            R.id.dl_virtual_fps_4,
            R.id.dl_virtual_fps_tab,
            R.id.dl_virtual_fps_r,
            R.id.dl_virtual_fps_q,
            R.id.dl_virtual_fps_e,
            R.id.dl_virtual_fps_v,
            R.id.dl_virtual_fps_f,
            R.id.dl_virtual_fps_b,
            R.id.dl_virtual_fps_g,
            R.id.dl_virtual_fps_space
    };
    private int[] mouseButtonIds = {
            R.id.dl_virtual_fps_mouse_right,
            R.id.dl_virtual_fps_mouse_left
    };
    /**
     * Ctrl and shift are CustomCheckKeyView toggles, so they stay held until tapped again and
     * report through checkChanged.
     */
    private int[] modifierIds = {
            R.id.dl_virtual_fps_ctrl,
            R.id.dl_virtual_fps_shift
    };

    public FpsKeyboardLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        // Set before super.init, because the base init inflates this layout id.
        setContentViewId(R.layout.dl_virtual_keyboard_fps);
        super.init(context, parentView);
        for (int keyId : keyIds) {
            CustomCommonKeyView keyView = (CustomCommonKeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        for (int keyId : modifierIds) {
            CustomCheckKeyView keyView = (CustomCheckKeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
            String string = keyView.getText().toString().trim();
            // Only ctrl becomes oval, the same rule setKeyTrans applies to this class; shift keeps
            // the default toggle background.
            if (context.getString(R.string.dl_keylabel_ctrl).equalsIgnoreCase(string)) {
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }
        for (int keyId : mouseButtonIds) {
            CustomMousekeyView keyView = (CustomMousekeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        CustomRockerView rockerView = contentView.findViewById(R.id.dl_virtual_fps_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);

        CustomRockerView rockerView1 = contentView.findViewById(R.id.dl_virtual_fps_rockerView_direction);
        // Direction rocker in 8-direction key mode, calling back only when its state changes.
        rockerView1.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
                .setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);

    }
}
