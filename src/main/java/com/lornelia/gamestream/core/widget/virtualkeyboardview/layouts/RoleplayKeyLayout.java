/*
 * Builds the role-play layout from number, letter, function and modifier keys, two mouse buttons,
 * two scroll buttons and a mouse rocker, all reporting to this layout. init sets the layout
 * resource before super.init, then looks up each id in contentView and registers this layout as
 * listener. Each id array must match views of the class it is cast to in that layout. Unlike the
 * racing and Shouwang layouts, no key here gets an oval background.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMouseScrollView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

public class RoleplayKeyLayout extends BaseKeyboardLayout {

    /**
     * 26 ids: digits 1 to 8, eight letters, F1 to F5, then space, shift, ctrl, alt and tab. All
     * are handled identically, so order does not matter.
     */
    private int [] keyIds = {
            R.id.dl_virtual_roleplay_1,
            R.id.dl_virtual_roleplay_2,
            R.id.dl_virtual_roleplay_3,
            R.id.dl_virtual_roleplay_4,
            R.id.dl_virtual_roleplay_5,
            R.id.dl_virtual_roleplay_6,
            R.id.dl_virtual_roleplay_7,
            R.id.dl_virtual_roleplay_8,

            R.id.dl_virtual_roleplay_g,
            R.id.dl_virtual_roleplay_b,
            R.id.dl_virtual_roleplay_v,
            R.id.dl_virtual_roleplay_m,
            R.id.dl_virtual_roleplay_p,
            R.id.dl_virtual_roleplay_j,
            R.id.dl_virtual_roleplay_k,
            R.id.dl_virtual_roleplay_l,

            R.id.dl_virtual_roleplay_f1,
            R.id.dl_virtual_roleplay_f2,
            R.id.dl_virtual_roleplay_f3,
            R.id.dl_virtual_roleplay_f4,
            R.id.dl_virtual_roleplay_f5,
            R.id.dl_virtual_roleplay_space,
            R.id.dl_virtual_roleplay_shift,
            R.id.dl_virtual_roleplay_ctrl,
            R.id.dl_virtual_roleplay_alt,
            R.id.dl_virtual_roleplay_tab,
    };

    private int [] mouseKeyIds = {
            R.id.dl_virtual_roleplay_mouse_left,
            R.id.dl_virtual_roleplay_mouse_right,
    };

    /**
     * Scroll buttons are CustomMouseScrollView rather than mouse buttons, but they register
     * through the same setOnKeyViewListener.
     */
    private int [] rollerKeyIds = {
            R.id.dl_virtual_roleplay_roller_up,
            R.id.dl_virtual_roleplay_roller_down,
    };

    public RoleplayKeyLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {

        setContentViewId(R.layout.dl_virtual_keyboard_roleplay);
        super.init(context, parentView);

        CustomCommonKeyView keyView = null;
        // A missing id gives null and a NullPointerException here, and a view of another class
        // fails the cast.
        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }

        CustomMouseScrollView mouseScrollView = null;
        for(int keyId : rollerKeyIds){
            mouseScrollView = (CustomMouseScrollView)contentView.findViewById(keyId);
            mouseScrollView.setOnKeyViewListener(this);
        }
        
        // The only coordinate source in this layout; it has no direction rocker.
        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_roleplay_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);
        
    }
}
