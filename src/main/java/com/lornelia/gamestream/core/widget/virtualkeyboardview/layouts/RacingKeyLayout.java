/*
 * Builds the racing layout. It wires the common keys, both mouse buttons and a coordinate rocker
 * to this layout as listener, and gives the space, ctrl and shift keys an oval background. The up
 * arrow is a latching toggle: checking it sends a key-down for the arrow-up keycode, and
 * unchecking it sends a key-up. Pressing the down arrow first unchecks the up arrow, so up is
 * released before down acts. setContentViewId must run before super.init.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

public class RacingKeyLayout extends BaseKeyboardLayout {

    private int [] keyIds = {
            R.id.dl_virtual_racing_r,
            R.id.dl_virtual_racing_f,
            R.id.dl_virtual_racing_ctrl,
            R.id.dl_virtual_racing_shift,
            R.id.dl_virtual_racing_space,
            R.id.dl_virtual_racing_arrow_down,
            R.id.dl_virtual_racing_arrow_left,
            R.id.dl_virtual_racing_arrow_right,
    };

    private int [] mouseKeyIds = {
            R.id.dl_virtual_racing_mouse_left,
            R.id.dl_virtual_racing_mouse_right
    };

    /**
     * Stored by init so the up-arrow listener can resolve the arrow-up keycode resource later.
     */
    private Context context4;
    private CustomCheckKeyView arrowUpKey;
    private Handler handler = new Handler();

    public RacingKeyLayout(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        setContentViewId(R.layout.dl_virtual_keyboard_racing);
        super.init(context, parentView);

        context4 = context;

        CustomCommonKeyView keyView = null;

        String keyLabel;

        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);
            keyLabel = keyView.getText().toString().trim();
            // Labels are trimmed first. Space matches when the label contains the space string,
            // while ctrl and shift need an equal match that ignores case. For example, a label of
            // " Shift " trims to "Shift" and matches a resource value of "SHIFT".
            if(keyLabel.contains(context.getString(R.string.dl_keylabel_blank_space)) || keyLabel.equalsIgnoreCase(context.getString(R.string.dl_keylabel_ctrl))
                    || keyLabel.equalsIgnoreCase(context.getString(R.string.dl_keylabel_shift))){
                BackgroundDrawables.setBackgroundAsKeyOval(keyView);
            }
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }

        // The up arrow is not in keyIds. It is a check view with its own checked-change listener
        // rather than a key listener.
        arrowUpKey = (CustomCheckKeyView)contentView.findViewById(R.id.dl_virtual_racing_arrow_up);

        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_racing_rockerView_mouse);

        rockerView.setOnCoordinateListener(this);

        arrowUpKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                // With no callback set, the toggle still changes its visual state, but no key
                // event is sent.
                if(keyboardCallback != null) {
                    keyboardCallback.onKey(false, context4.getResources().getInteger(R.integer.dl_keycode_arrow_up), active);
                }
            }
        });

        View downKeyView = contentView.findViewById(R.id.dl_virtual_racing_arrow_down);

        downKeyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Reacts only to ACTION_DOWN. Unchecking the up arrow fires the checked-change
                // listener above, which sends the arrow-up release. Returning false lets the down
                // key's own handling still receive the touch, so its key event is sent as well.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(arrowUpKey.isChecked()){
                        arrowUpKey.setChecked(false);
                    }
                }
                return false;
            }
        });

    }

}
