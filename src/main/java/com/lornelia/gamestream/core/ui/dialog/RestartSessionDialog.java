/*
 * Asks the user to confirm a session restart and, on confirm, sends a restart request through
 * SiteApi with the stored user id, session id and token. A listener built on each
 * showRestartDialog call receives the result and rewrites this dialog. On success it shows a
 * non-cancelable message whose confirm button finishes the owning activity; on failure it shows an
 * error with a dismiss-only button. Cancel or dismiss cancels the pending request by the
 * listener's tag. When asked to, confirming a successful restart also records the time and a
 * running count in SPController.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.base.db.SPController;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.io.exception.DLException;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnRestartSessionListener;
import com.lornelia.gamestream.core.io.sessionapp.RestartSessionRes;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamPresenter;

public class RestartSessionDialog extends PromptDialog {

    private OnRestartSessionListener restartListener;
    private String sessionId;
    private String userId;
    private String token;
    /**
     * The activity the dialog was built with; confirmRestart finishes it.
     */
    private Activity activity;
    /**
     * Copied from showRestartDialog; decides whether confirmRestart writes the restart time and
     * count.
     */
    private boolean recordRestartTime;

    public RestartSessionDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    private void createRestartListener() {
        restartListener = new OnRestartSessionListener() {
            @Override
            public void onRestartSessionFailed(DLFailLog failLog) {
                String errMsg = DLException.getException(getContext(), failLog.getThrowable()).getExceptionMsg();
                showRestartError(errMsg);
            }

            @Override
            public void onRestartSessionSuccess(RestartSessionRes res) {
                if (res != null && res.isSuccess()) {
                    // After success the dialog cannot be cancelled, so the only way out is the
                    // confirm button that runs confirmRestart.
                    setCancelable(false);
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        setContentText(res.getMsg());
                    } else {
                        setContentText(getContext().getResources().getString(R.string.dl_restart_operate_tip));
                    }
                    // Sets the shared static flag on GameStreamPresenter as soon as the restart
                    // succeeds, before the user confirms.
                    GameStreamPresenter.sessionNearExpiry = true;
                    showCancelButton(false);
                    changePromptType(2);
                    setConfirmListener(new OnPromptClickListener() {
                        @Override
                        public void onClick(PromptDialog promptDialog) {
                            confirmRestart();
                        }
                    });
                } else {
                    String serverBusy = getContext().getResources().getString(R.string.dl_the_server_is_busy);
                    String errMsg = "";
                    // A null response, or one without a message, gives the server-busy text;
                    // otherwise the server's own message is shown.
                    if (res == null || TextUtils.isEmpty(res.getMsg())) {
                        errMsg = serverBusy;
                    } else {
                        errMsg = res.getMsg();
                    }
                    showRestartError(errMsg);
                }
            }
        };
    }

    private void showRestartError(String errMsg) {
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

    /**
     * 点击确定
     */
    private void confirmRestart() {
        // Dismisses first, then finishes the activity only if it is not already finishing, so
        // finish is not called a second time.
        dismissWithAnimation();
        if (!activity.isFinishing()) {
            activity.finish();
        }

        if (recordRestartTime) {
            // Stores the current epoch milliseconds as a string and bumps the stored count, which
            // starts from 0 when absent; for example, a stored 2 becomes 3.
            SPController.getInstance().setStringValue("key_last_restart_time", System.currentTimeMillis() + "");
            int count = SPController.getInstance().getIntValue("key_restart_count", 0);
            SPController.getInstance().setIntValue("key_restart_count", count + 1);
        }
    }

    private void cancelRestartRequest() {
        if (restartListener != null) {
            // Clears the field afterwards, so repeated cancel or dismiss calls send no further
            // cancel.
            SiteApi.getInstance().cancelRequestByTag(restartListener.toString());
            restartListener = null;
        }
    }

    @Override
    public void cancel() {
        cancelRestartRequest();
        super.cancel();
    }

    @Override
    public void dismiss() {
        cancelRestartRequest();
        super.dismiss();
    }

    /**
     * Each call overwrites the stored ids, token and flag and builds a new listener, even if the
     * dialog is already showing.
     */
    public void showRestartDialog(String userId, String sessionId, String requestToken, String message, boolean recordRestartTime) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.token = requestToken;
        this.recordRestartTime = recordRestartTime;

        createRestartListener();

        setTitleText(getContext().getResources().getString(R.string.dl_tip));

        if (TextUtils.isEmpty(message)) {
            message = getContext().getResources().getString(R.string.dl_tip_reset_could_pc);
        }
        setContentText(message);

        show();
        showCancelButton(true);
        // Makes the dialog cancelable again for this prompt, undoing any setCancelable(false) left
        // from an earlier request on this instance.
        setCancelable(true);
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
                SiteApi.getInstance().restartSession(RestartSessionDialog.this.userId, RestartSessionDialog.this.sessionId, token, restartListener);
                // Blocks back-press cancel while the restart request is pending.
                setCancelable(false);
                String restartMsg = getContext().getResources().getString(R.string.dl_reseting);
                setContentText(restartMsg);
                changePromptType(5);
            }
        });


    }


}
