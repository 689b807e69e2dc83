/*
 * Shows a cancelable reminder asking the user to recharge. Confirming sends a recharge broadcast
 * to one of two receivers, chosen by whether the app runs as an SDK. Either button closes the
 * dialog with animation.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

public class RechargeReminderDialog extends PromptDialog {
    public RechargeReminderDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 显示充值提醒弹窗
     */
    public void showRemindTheRechargeDialog(String rechargeTip) {
        // 替换货币名称
        String tip = String.format(getContext().getResources().getString(R.string.dl_tip_to_recharge),
                SPController.getInstance().getString("key_sdk_payment_currency",
                        getContext().getResources().getString(R.string.dl_cloud_beans)));
        // The default tip fills the recharge template with the stored currency name, or the
        // default currency string if none is stored. A non-empty rechargeTip replaces it entirely.
        setContentText(TextUtils.isEmpty(rechargeTip) ? tip : rechargeTip);
        showCancelButton(true);
        show();
        changePromptType(3);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                // The is-SDK flag defaults to false, so the non-SDK receiver is used unless the
                // flag was stored as true. The explicit component makes the broadcast go only to
                // that receiver class.
                Intent intent = new Intent("AppReceiver_Action_ReCharge");
                // SDK 与非 SDK 使用不同的 receiver
                ComponentName component = !SPController.getInstance().getBooleanValue("key_is_sdk", false)
                        ? new ComponentName(getContext(), "com.lornelia.cloud.receiver.AppBroadCastReceiver")
                        : new ComponentName(getContext(), "com.lornelia.cloudpcsdk.cloudpc.reveiver.AppBroadCastReceiver");
                intent.setComponent(component);
                getContext().sendBroadcast(intent);
                dismissWithAnimation();
            }
        });
        // Cancel only closes the dialog, and nothing is broadcast.
        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dismissWithAnimation();
            }
        });
    }
}
