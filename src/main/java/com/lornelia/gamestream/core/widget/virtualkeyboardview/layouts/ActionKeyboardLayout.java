/*
 * Builds the action-game virtual keyboard from the dl_virtual_keyboard_action layout and connects
 * its controls to the shared callbacks in BaseKeyboardLayout. init sets the layout id, lets the
 * base class inflate it and set up the title bar, then registers this object as listener on each
 * group of keys and on the two rockers. Every key, mouse button, scroll and rocker event therefore
 * goes through the base class to the VirtualKeyboardCall set on it. The view types cast here must
 * match the tags in the layout resource.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMouseScrollView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

/**
 * 动作类键盘布局
 */
public class ActionKeyboardLayout extends BaseKeyboardLayout {

    /**
     * Plain key ids from the action layout; each must resolve to a CustomCommonKeyView, or the
     * listener call in init fails with a null or cast error.
     */
    private int[] letterKeyIds = {
            R.id.dl_virtual_action_g,
            R.id.dl_virtual_action_b,
            R.id.dl_virtual_action_v,
            R.id.dl_virtual_action_m,
            R.id.dl_virtual_action_p,
            R.id.dl_virtual_action_j,
            R.id.dl_virtual_action_k,
            R.id.dl_virtual_action_l,
            R.id.dl_virtual_action_q,
            R.id.dl_virtual_action_e,
            R.id.dl_virtual_action_r,
            R.id.dl_virtual_action_z,
            R.id.dl_virtual_action_x,
            R.id.dl_virtual_action_c,
            R.id.dl_virtual_action_1,
            R.id.dl_virtual_action_2,
            R.id.dl_virtual_action_3,
            R.id.dl_virtual_action_4,
            R.id.dl_virtual_action_t,
            R.id.dl_virtual_action_f,
            R.id.dl_virtual_action_space,
            R.id.dl_virtual_action_shift,
            R.id.dl_virtual_action_ctrl,
            R.id.dl_virtual_action_alt,
            R.id.dl_virtual_action_tab
    };

    private int[] mouseButtonIds = {
            R.id.dl_virtual_action_mouse_left,
            R.id.dl_virtual_action_mouse_right
    };
    private int[] scrollIds = {
            R.id.dl_virtual_action_scroll_down,
            R.id.dl_virtual_action_scroll_up
    };
    /**
     * Right mouse button as a toggle: a CustomCheckKeyView reports through checkChanged with its
     * checked state, not through separate down and up calls.
     */
    private int[] checkedMouseIds = {
            R.id.dl_virtual_action_mouse_right_checked
    };

    public ActionKeyboardLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        // The id has to be set before super.init, because the base init inflates contentViewId;
        // without it the inflate has no layout to load.
        setContentViewId(R.layout.dl_virtual_keyboard_action);
        super.init(context, parentView);

        for (int keyId : letterKeyIds) {
            CustomCommonKeyView keyView = contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }
        for (int keyId : checkedMouseIds) {
            CustomCheckKeyView keyView = contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }
        for (int keyId : mouseButtonIds) {
            CustomMousekeyView keyView = (CustomMousekeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }
        for (int keyId : scrollIds) {
            CustomMouseScrollView keyView = contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        // Mouse rocker reports coordinates to this object, which works as its coordinate listener.
        CustomRockerView rockerView = contentView.findViewById(R.id.dl_virtual_action_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);

        // Direction rocker in 8-direction key mode, calling back only when its state changes, so a
        // held direction is not resent on every move.
        CustomRockerView rockerView1 = contentView.findViewById(R.id.dl_virtual_action_rockerView_direction);
        rockerView1.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
                .setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
    }

}
