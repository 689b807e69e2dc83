/*
 * Builds the DNF-style virtual keyboard from the dl_virtual_keyboard_dnf layout. After the base
 * init inflates the layout and sets up the title bar, it registers this object on the letter keys,
 * the two mouse buttons and both rockers. It also gives the space key its oval background at
 * startup, the same rule setKeyTrans applies for this class when transparency changes. All input
 * then goes through BaseKeyboardLayout's callbacks to the VirtualKeyboardCall.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

/**
 * DNF键盘布局
 */
public class DnfKeyboardLayout extends BaseKeyboardLayout {

    /**
     * Plain key ids; each must be a CustomCommonKeyView in the layout with non-null text, because
     * init reads its text.
     */
    private int[] letterKeyIds = {
            R.id.dl_virtual_dnf_1,
            R.id.dl_virtual_dnf_2,
            R.id.dl_virtual_dnf_3,
            R.id.dl_virtual_dnf_4,
            R.id.dl_virtual_dnf_m,
            R.id.dl_virtual_dnf_i,
            R.id.dl_virtual_dnf_f1,
            R.id.dl_virtual_dnf_k,
            R.id.dl_virtual_dnf_z,
            R.id.dl_virtual_dnf_x,
            R.id.dl_virtual_dnf_c,
            R.id.dl_virtual_dnf_q,
            R.id.dl_virtual_dnf_w,
            R.id.dl_virtual_dnf_e,
            R.id.dl_virtual_dnf_r,
            R.id.dl_virtual_dnf_t,
            R.id.dl_virtual_dnf_y,
            R.id.dl_virtual_dnf_a,
            R.id.dl_virtual_dnf_s,
            R.id.dl_virtual_dnf_d,
            R.id.dl_virtual_dnf_f,
            R.id.dl_virtual_dnf_g,
            R.id.dl_virtual_dnf_h,
            R.id.dl_virtual_dnf_space,
    };

    private int[] mouseButtonIds = {
            R.id.dl_virtual_dnf_mouse_left,
            R.id.dl_virtual_dnf_mouse_right
    };


    public DnfKeyboardLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        // Must come before super.init, which inflates contentViewId.
        setContentViewId(R.layout.dl_virtual_keyboard_dnf);
        super.init(context, parentView);

        for (int keyId : letterKeyIds) {
            CustomCommonKeyView keyView = (CustomCommonKeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(DnfKeyboardLayout.this);
            // A label containing the space string gets the oval background, matching the
            // DnfKeyboardLayout branch in setKeyTrans so the shape survives a transparency change.
            if (keyView.getText().toString().trim().contains(context.getString(R.string.dl_keylabel_blank_space))) {
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }
        for (int keyId : mouseButtonIds) {
            CustomMousekeyView keyView = (CustomMousekeyView) contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }
        CustomRockerView rockerView = contentView.findViewById(R.id.dl_virtual_dnf_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);

        CustomRockerView rockerView1 = contentView.findViewById(R.id.dl_virtual_dnf_rockerview_direction);
        // Unlike the action and shooter layouts, the direction rocker uses arrow mode; it still
        // reports only state changes in 8 directions.
        rockerView1.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
                .setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
    }
}
