/*
 * Builds the Shouwang layout from common keys, a ctrl check key, two mouse buttons, a mouse rocker
 * and an eight-way direction rocker. Any common or ctrl key whose trimmed label equals the shift
 * or ctrl string, ignoring case, gets an oval background. The direction rocker reports to this
 * layout only when its state changes and uses key mode. setContentViewId must precede super.init,
 * because the lookups read contentView.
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

public class ShouwangKeyLayout extends BaseKeyboardLayout {
    private int [] keyIds =
            {
                    R.id.dl_virtual_shouwang_r,
                    R.id.dl_virtual_shouwang_1,
                    R.id.dl_virtual_shouwang_2,
                    R.id.dl_virtual_shouwang_shift,
                    R.id.dl_virtual_shouwang_e,
                    R.id.dl_virtual_shouwang_q,
                    R.id.dl_virtual_shouwang_c,
                    R.id.dl_virtual_shouwang_z,
                    R.id.dl_virtual_shouwang_h,
                    R.id.dl_virtual_shouwang_space,
            };

    /**
     * Right is listed before left, which has no effect because both are registered identically.
     */
    private int [] mouseKeyIds = {
            R.id.dl_virtual_shouwang_mouse_right,
            R.id.dl_virtual_shouwang_mouse_left,
    };

    /**
     * Ctrl is a CustomCheckKeyView but still reports through setOnKeyViewListener, unlike the
     * racing up arrow, which uses a checked-change listener.
     */
    private int [] ctrlKeyIds = {
            R.id.dl_virtual_shouwang_ctrl
    };

    public ShouwangKeyLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        setContentViewId(R.layout.dl_virtual_keyboard_shouwangxianfeng);
        super.init(context,parentView);

        CustomCommonKeyView keyView = null;
        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
            // The label test runs for every key in keyIds, so any key labelled shift, not just the
            // shift id, gets the oval.
            if(keyView.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.dl_keylabel_shift))){
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }

        CustomCheckKeyView keyView2 = null;
        for(int keyId : ctrlKeyIds){
            keyView2 = (CustomCheckKeyView)contentView.findViewById(keyId);
            keyView2.setOnKeyViewListener(this);

            // Only the ctrl label is tested here, so a check key with another label keeps its
            // default background.
            if(keyView2.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.dl_keylabel_ctrl))){
                BackgroundDrawables.setBackgroundAsKeyOval(keyView2);
            }
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }


        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_shouwang_rockerView_mouse);

        rockerView.setOnCoordinateListener(this);


        CustomRockerView rockerView2 = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_shouwang_rockerView_direction);

        // setCallBackMode returns the rocker, so the shake listener attaches to the same view.
        // DIRECTION_8 with KEY_MODE is the same setup the survival layout uses, whereas the sports
        // layout uses ARROW_MODE.
        rockerView2.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE).setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);
    }
}
