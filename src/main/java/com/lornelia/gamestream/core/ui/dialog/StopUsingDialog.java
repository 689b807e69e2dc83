/*
 * Shows a non-cancelable notice, using a default text when no message is given; its confirm button
 * dismisses the notice and finishes the given activity.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

/**
 * 云桌被暂停使用弹框
 */

public class StopUsingDialog extends PromptDialog {

    public StopUsingDialog(@NonNull Context context) {
        super(context);
    }

    public void showStopUsingDialog(final Activity activity, String message) {
        if (TextUtils.isEmpty(message)) {
            message = getContext().getResources().getString(R.string.dl_tip_stop_using);
        }
        setContentText(message);
        // Neither an outside touch nor back press can close the dialog, so confirming, which also
        // finishes the activity, is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
                activity.finish();
            }
        });

    }
}
