/*
 * Reuses PromptDialog as a one-button notice with a success icon for type 1 and a warning icon for
 * any other type. Confirming hands the text to onTip and then closes; every close, by confirm or
 * back, ends in the overridden dismiss, which reports onDismiss, so on the confirm path onTip
 * always comes before onDismiss.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

/**
 * Tells the user that a discount period starts (type 1) or ends (type 0). Confirming keeps the
 * text on screen as a notification through onTip; the listener hears when the dialog goes.
 */
public class DiscountPeriodDialog extends PromptDialog {

    public interface OnOperateListener {
        void onTip(String tip);

        void onDismiss();
    }

    private OnOperateListener operateListener;

    public DiscountPeriodDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
    }

    public void showDiscountPeriodTipDialog(final String text, GStreamApp app, int type) {
        setTitleText(getContext().getString(R.string.dl_tip));
        setContentText(text);
        changePromptType(type == 1 ? SUCCESS_TYPE : WARNING_TYPE);
        showCancelButton(false);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                if (operateListener != null) {
                    operateListener.onTip(text);
                }
                dismissWithAnimation();
            }
        });
        // Calling again while shown only updates the texts and the type in place.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        // Base dismissal runs first, so the listener hears of it with the dialog already closed.
        super.dismiss();
        if (operateListener != null) {
            operateListener.onDismiss();
        }
    }
}
