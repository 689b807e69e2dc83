package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;

public class SwitchMouseModeDialog extends PromptDialog {

    private MouseModeListener mouseModeListener;

    public SwitchMouseModeDialog(Context context, MouseModeListener mouseModeListener) {
        super(context);
        this.mouseModeListener = mouseModeListener;
    }

    /**
     * The text and the value passed to the listener both read GameStreamActivity.mouse3dMode at
     * different times: the text when shown, the flag when clicked.
     */
    public void showSwitchMouseModeDialog() {
        setTitleText(getContext().getResources().getString(R.string.dl_tip));
        String message = "";
        if (GameStreamActivity.mouse3dMode) {
            message = getContext().getResources().getString(R.string.dl_switch_to_2d_mouse_mode);
        } else {
            message = getContext().getResources().getString(R.string.dl_switch_to_3d_mouse_mode);

        }
        setContentText(message);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                if (mouseModeListener != null) {
                    // Passes the opposite of the current state, so true means switch to 3D when
                    // mouse3dMode is false.
                    mouseModeListener.onSwicthMouseMode(!GameStreamActivity.mouse3dMode);
                }
                dismissWithAnimation();

            }
        });

        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
            }
        });
        // show() comes before showCancelButton, as in the other dialogs here.
        show();
        showCancelButton(true);
    }

    public interface MouseModeListener {
        void onSwicthMouseMode(boolean is3DMouseMode);
    }

}
