/*
 * Builds the MOBA layout. It sets its layout resource and lets the base class set up the content
 * view. It then registers itself as listener on every key, both mouse buttons and the mouse
 * rocker, and shows the title tab. setContentViewId must run before super.init, and every lookup
 * reads contentView only after super.init has run.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

public class MobaKeyLayout extends BaseKeyboardLayout {

    /**
     * The ids dl_virtual_moba_e, _f and _r each appear twice, so those views are looked up and
     * registered twice.
     */
    private int [] keyIds = {
            R.id.dl_virtual_moba_1,
            R.id.dl_virtual_moba_2,
            R.id.dl_virtual_moba_3,
            R.id.dl_virtual_moba_4,
            R.id. dl_virtual_moba_r,
            R.id.dl_virtual_moba_e,
            R.id.dl_virtual_moba_f,
            R.id.dl_virtual_moba_p,
            R.id.dl_virtual_moba_b,

            R.id.dl_virtual_moba_f1,
            R.id.dl_virtual_moba_f2,
            R.id.dl_virtual_moba_f3,
            R.id.dl_virtual_moba_d,
            R.id.dl_virtual_moba_f,
            R.id.dl_virtual_moba_q,
            R.id.dl_virtual_moba_w,
            R.id.dl_virtual_moba_e,
            R.id.dl_virtual_moba_r,
            R.id.dl_virtual_moba_y,

            R.id.dl_virtual_moba_space,
    };

    private int [] mouseKeyIds = {
            R.id.keyboard_moba_mouse_left,
            R.id.keyboard_moba_mouse_right,
    };

    public MobaKeyLayout(Context context) {
        super(context);
    }


    @Override
    public void init(Context context, ViewGroup parentView) {
        setContentViewId(R.layout.dl_virtual_keyboard_moba);
        super.init(context, parentView);

        CustomCommonKeyView keyView = null;
        // Each id must resolve to a CustomCommonKeyView in this layout. A missing id yields null
        // and a NullPointerException, and a view of another class causes a ClassCastException.
        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }

        // This rocker reports coordinates to this layout through setOnCoordinateListener.
        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_moba_rockerView_mouse);
        rockerView.setOnCoordinateListener(this);

        // Among the layouts here, only this one sets the title tab to VISIBLE.
        setTitleTabVisibility(View.VISIBLE);
    }

}
