/*
 * Builds the sports layout from digit, letter and modifier keys, two mouse buttons, a mouse rocker
 * and an eight-way direction rocker. init sets the layout resource before super.init, then finds
 * each view in contentView and registers this layout as its listener. No key gets an oval
 * background here.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

public class SportsKeyLayout extends BaseKeyboardLayout {

    /**
     * 19 ids, each expected to be a CustomCommonKeyView; a missing id gives a NullPointerException
     * at registration.
     */
    private int [] keyIds = {
            R.id.dl_virtual_sports_1,
            R.id.dl_virtual_sports_2,
            R.id.dl_virtual_sports_3,
            R.id.dl_virtual_sports_4,
            R.id.dl_virtual_sports_q,
            R.id.dl_virtual_sports_w,
            R.id.dl_virtual_sports_e,
            R.id.dl_virtual_sports_a,
            R.id.dl_virtual_sports_s,
            R.id.dl_virtual_sports_d,
            R.id.dl_virtual_sports_z,
            R.id.dl_virtual_sports_x,
            R.id.dl_virtual_sports_c,
            R.id.dl_virtual_sports_p,
            R.id.dl_virtual_sports_o,
            R.id.dl_virtual_sports_tab,
            R.id.dl_virtual_sports_shift,
            R.id.dl_virtual_sports_ctrl,
            R.id.dl_virtual_sports_alt
    };

    private int [] mouseKeyIds = {
            R.id.dl_virtual_sports_mouse_left,
            R.id.dl_virtual_sports_mouse_right
    };

    public SportsKeyLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        setContentViewId(R.layout.dl_virtual_keyboard_sports);
        super.init(context, parentView);

        CustomCommonKeyView keyView = null;
        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }

        // The mouse rocker reports continuous coordinates through setOnCoordinateListener.
        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_sports_rockerView_mouse);

        rockerView.setOnCoordinateListener(this);

        // Second rocker, used for direction instead of coordinates.
        CustomRockerView rockerView2 = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_sports_rockerView_direction);

        // Calls back only on state changes with eight directions and uses ARROW_MODE, unlike the
        // key-mode direction rockers in the Shouwang and survival layouts.
        rockerView2.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE).setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE, this);
    }
}
