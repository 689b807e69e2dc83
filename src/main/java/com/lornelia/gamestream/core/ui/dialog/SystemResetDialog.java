/*
 * Asks the user to confirm a system reset and, on confirm, sends a reset request through SiteApi
 * for the stored user and session ids. A listener built on each showSystemReset call handles the
 * result. Success dismisses the dialog and finishes the owning activity, while failure turns the
 * dialog into an error message with a dismiss-only button. Cancel or dismiss cancels any pending
 * request by the listener's tag and clears the listener.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.io.exception.DLException;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnSystemResetSessionListener;
import com.lornelia.gamestream.core.io.sessionapp.SystemResetSessionRes;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

/**
 * 系统重置弹框
 */
public class SystemResetDialog extends PromptDialog {

    private String sessionId;
    private String userId;
    private OnSystemResetSessionListener resetListener;
    /**
     * Finished on a successful reset unless it is already finishing.
     */
    private Activity activity;

    public SystemResetDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    private void createResetListener() {

        resetListener = new OnSystemResetSessionListener() {
            @Override
            public void onSystemResetSessionFailed(DLFailLog failLog) {
                // The failure's message goes to showResetError, which substitutes the server-busy
                // text if it is empty.
                String errMsg = DLException.getException(getContext(), failLog.getThrowable()).getExceptionMsg();
                showResetError(errMsg);
            }

            @Override
            public void onSystemResetSessionSuccess(SystemResetSessionRes res) {
                if (res != null && res.isSuccess()) {
                    // Success shows no message: the dialog closes and the activity ends.
                    dismissWithAnimation();
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                } else {
                    String serverBusy = getContext().getResources().getString(R.string.dl_the_server_is_busy);
                    String errMsg = "";
                    // No response, or an empty message, falls back to the server-busy text.
                    if (res == null || TextUtils.isEmpty(res.getMsg())) {
                        errMsg = serverBusy;
                    } else {
                        errMsg = res.getMsg();
                    }
                    showResetError(errMsg);
                }
            }
        };
    }

    private void showResetError(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = getContext().getResources().getString(R.string.dl_the_server_is_busy);
        }
        showCancelButton(false);
        setContentText(errMsg);
        changePromptType(1);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
            }
        });
    }

    private void cancelResetRequest() {
        if (resetListener != null) {
            SiteApi.getInstance().cancelRequestByTag(resetListener.toString());
            // Clearing the field makes later cancel or dismiss calls skip the cancel request.
            resetListener = null;
        }
    }

    @Override
    public void cancel() {
        cancelResetRequest();
        super.cancel();
    }

    @Override
    public void dismiss() {
        cancelResetRequest();
        super.dismiss();
    }

    /**
     * 显示系统重置提示，点击确定后请求系统重置
     */
    public void showSystemReset(String userId, String sessionId, String restartTip) {
        // Each call overwrites the ids and builds a new listener, whether or not the dialog is
        // already showing.
        this.userId = userId;
        this.sessionId = sessionId;

        createResetListener();

        setTitleText(getContext().getResources().getString(R.string.dl_tip));
        setCancelable(true);
        if (TextUtils.isEmpty(restartTip)) {
            restartTip = getContext().getResources().getString(R.string.dl_tip_system_reset_logout_could_pc);
        }
        setContentText(restartTip);
        showCancelButton(true);

        show();
        changePromptType(0);
        setCancelClickListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                dismissWithAnimation();
            }
        });

        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog promptDialog) {
                // Made non-cancelable before the request is sent, so back press cannot cancel it
                // while it is pending.
                setCancelable(false);
                SiteApi.getInstance().systemResetSession(SystemResetDialog.this.userId, SystemResetDialog.this.sessionId, resetListener);
                setContentText(getContext().getResources().getString(R.string.dl_system_reseting));
                changePromptType(5);
            }
        });
    }

}
