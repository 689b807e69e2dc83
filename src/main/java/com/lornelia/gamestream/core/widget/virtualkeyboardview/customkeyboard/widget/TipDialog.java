/*
 * Shows a prompt with a fixed tip title, the given text and a cancel button, and forwards the two
 * button taps to an optional TipDialogListener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

public class TipDialog extends PromptDialog {
    private Context context;
    private TipDialogListener listener;

    public TipDialog(@NonNull Context context,TipDialogListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;
    }

    public void showTipDialog(String text){
        setTitleText(getContext().getResources().getString(R.string.dl_tip));
        setContentText(text);
        // Buttons, cancelability and listeners are configured after show(), and again each time
        // this method is called.
        show();
        showCancelButton(true);
        setCancelable(true);
        // Cancel notifies the listener before starting the dismiss animation, while confirm
        // dismisses first and then notifies; with a null listener, either button just dismisses.
        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
              if (listener!=null){
                  listener.onCancel();
              }
                dismissWithAnimation();
            }
        });
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dismissWithAnimation();
                if (listener!=null){
                    listener.onConfim();
                }
            }
        });
    }
    public interface TipDialogListener{
        void onConfim();
        void onCancel();
    }
}
