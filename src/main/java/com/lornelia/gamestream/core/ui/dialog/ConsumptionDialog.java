/*
 * Shows a confirm/cancel prompt about consumption and, on confirm, sends a consume-by-volume
 * request through SiteApi for the stored user and session ids. The result goes to a listener that
 * is built anew on each show. That listener rewrites this same dialog in place as a success or
 * error message, with only a confirm button that dismisses it. Cancelling or dismissing cancels
 * the pending request by the listener's tag and drops the listener, so showToMindConsumptionDialog
 * must run before any confirm click.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.io.exception.DLException;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnConsumptionByVolumeListener;
import com.lornelia.gamestream.core.io.sessionapp.ConsumptionByVolumeRes;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

/**
 * 消费提醒弹框（确定，取消），点击确认后按券消费
 */

public class ConsumptionDialog extends PromptDialog {

    /**
     * Set by createConsumptionListener and reset to null by cancelConsumptionRequest; its
     * toString() also serves as the tag for cancelling the request.
     */
    private OnConsumptionByVolumeListener consumptionListener;
    private String sessionId;
    private String userId;

    public ConsumptionDialog(@NonNull Context context) {
        super(context);
    }

    private void createConsumptionListener() {
        consumptionListener = new OnConsumptionByVolumeListener() {
            @Override
            public void onConsumptionByVolumeFailed(DLFailLog failLog) {
                // Turns the failure's throwable into a readable message; if that comes back empty,
                // showConsumptionError falls back to the server-busy text.
                String errMsg = DLException.getException(getContext(), failLog.getThrowable()).getExceptionMsg();
                showConsumptionError(errMsg);
            }

            @Override
            public void onConsumptionByVolumeSuccess(ConsumptionByVolumeRes res) {
                // A null response counts as a failure and shows the server-busy text.
                if (res == null) {
                    showConsumptionError(null);
                } else {
                    if (res.isSuccess()) {
                        String msg = "";
                        // Uses the built-in converted-consumption text when the server sends no
                        // message.
                        if (TextUtils.isEmpty(res.getMsg())) {
                            msg = getContext().getResources().getString(R.string.dl_has_been_convert_consumption);
                        } else {
                            msg = res.getMsg();
                        }
                        setContentText(msg);
                        showCancelButton(false);
                        changePromptType(2);
                        // Replaces the confirm listener that sent the request, so another click
                        // only closes the dialog instead of sending the request again.
                        setConfirmListener(new OnPromptClickListener() {
                            @Override
                            public void onClick(PromptDialog promptDialog) {
                                dismissWithAnimation();
                            }
                        });
                    } else {
                        showConsumptionError(res.getMsg());
                    }
                }
            }

        };
    }

    private void showConsumptionError(String message) {
        // Both null and empty messages fall back to the server-busy text.
        if (TextUtils.isEmpty(message)) {
            message = getContext().getResources().getString(R.string.dl_the_server_is_busy);
        }
        setContentText(message);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
            }
        });
        showCancelButton(false);
        changePromptType(1);
    }

    private void cancelConsumptionRequest() {
        if (consumptionListener != null) {
            SiteApi.getInstance().cancelRequestByTag(consumptionListener.toString());
            consumptionListener = null;
        }
    }

    @Override
    public void cancel() {
        cancelConsumptionRequest();
        super.cancel();
    }

    @Override
    public void dismiss() {
        cancelConsumptionRequest();
        super.dismiss();
    }

    public void showToMindConsumptionDialog(String userId, String sessionId, String msg) {
        // Returns early while visible, so a repeat call cannot overwrite the ids or the listener
        // of a request that may still be running.
        if (isShowing()) {
            return;
        }
        this.userId = userId;
        this.sessionId = sessionId;
        createConsumptionListener();

        setTitleText(getContext().getString(R.string.dl_tip));
        if (TextUtils.isEmpty(msg)) {
            msg = getContext().getString(R.string.dl_tip_to_remind_consumption);
        }
        setContentText(msg);
        show();
        showCancelButton(true);
        changePromptType(3);
        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
            }
        });
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                SiteApi.getInstance().consumpionByVolume(ConsumptionDialog.this.userId, ConsumptionDialog.this.sessionId, consumptionListener);
                // Blocks back-press cancel while the request runs, since cancel() would cancel the
                // request through cancelConsumptionRequest.
                setCancelable(false);
                String consumptionMsg = getContext().getResources().getString(R.string.dl_loading);
                setContentText(consumptionMsg);
                changePromptType(5);
            }
        });

    }
}
