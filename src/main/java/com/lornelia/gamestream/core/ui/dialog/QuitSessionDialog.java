/*
 * Runs the two-step quit flow for a streaming session inside a single reused prompt.
 * showQuitSessionDialog saves the app's identifiers and requests a quit tip. The tip callback then
 * either asks the user to confirm or quits at once. The quit callback broadcasts the result and
 * finishes the host activity. Each stage swaps the text, buttons and prompt type: loading uses 5,
 * the confirm prompt 0, tip notices 3 and quit errors 1. Requests are tagged by each listener's
 * toString(), and cancel() and dismiss() cancel requests by those tags before closing.
 */
package com.lornelia.gamestream.core.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.db.SPController;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.io.exception.DLException;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.SiteApi;
import com.lornelia.gamestream.core.api.listener.OnGetQuitSessionTipListener;
import com.lornelia.gamestream.core.api.listener.OnQuitSessionAppListener;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionAppRes;
import com.lornelia.gamestream.core.io.sessionapp.QuitSessionTipRes;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

public class QuitSessionDialog extends PromptDialog {
    private OnGetQuitSessionTipListener quitTipListener;
    private OnQuitSessionAppListener quitAppListener;
    private String cloudId;
    private String cloudType;
    private String touristAccount;
    private String userName;
    private String host;
    /**
     * Reported to the server only when positive, but always put into the quit broadcast.
     */
    private int delayTime;
    private String adClickUrl;
    private String adImageUrl;
    /**
     * Kept alongside getContext() so the success path can check isFinishing(), send the broadcast
     * through it and finish it.
     */
    private Activity activity;

    public QuitSessionDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 创建回调监听器
     */
    private void createListeners() {
        // Rebuilt on every showQuitSessionDialog call because cancelRequests() sets both listener
        // fields to null when the dialog closes.
        quitTipListener = new OnGetQuitSessionTipListener() {
            @Override
            public void onQuitSessionTipFailed(DLFailLog failLog) {
                // A failed tip request leaves a cancelable notice whose confirm button only closes
                // the dialog; no quit request is sent on this path.
                setTitle(getContext().getResources().getString(R.string.dl_tip));
                String exceptionMsg = DLException.getException(getContext(), failLog.getThrowable()).getExceptionMsg();
                setContentText(exceptionMsg);
                setCancelable(true);
                changePromptType(3);
                setConfirmListener(new OnPromptClickListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dismissWithAnimation();
                    }
                });
            }

            @Override
            public void onQuitSessionTipSuccess(QuitSessionTipRes res) {
                // On server success the delay is reported first, and then the tip content decides
                // between a confirm prompt and quitting straight away.
                if (res.isSuccess()) {
                    postDelayedQuit();
                    if (!TextUtils.isEmpty(res.getMsg())) {
                        //内部：直接使用响应msg的提示文本
                        if (SPController.getInstance().getBooleanValue("key_whether_internal_recharge", true)) {
                            showQuitConfirm(res.getMsg());
                            return;
                        }
                        // 试玩：使用试玩提示文本；收费：使用退款信息组合成提示文本
                        QuitSessionTipRes.QuitSessionTipResponse data = res.getData();
                        if (data != null) {
                            int type = data.getType();
                            if (type == 1) { // 试玩提示文案
                                String tipText = getContext().getResources().getString(R.string.dl_tip_experience_quiting_tip_template);
                                showQuitConfirm(tipText);
                            } else if (type == 2) { // 收费提示文案
                                // The ratio defaults to 1, which leaves the refund unchanged. For
                                // example, a refund of 5 with a ratio of 10 shows 50 in the stored
                                // currency name, or in the default currency string if none is
                                // stored.
                                int ratio = SPController.getInstance().getIntValue("key_sdk_payment_conversion_ratio", 1);

                                String templateText = getContext().getResources().getString(R.string.dl_tip_payment_quiting_tip_template);
                                String currencyText = SPController.getInstance().getString("key_sdk_payment_currency",
                                        getContext().getResources().getString(R.string.dl_cloud_beans));
                                String content;
                                try {
                                    // Arguments follow the template order: remaining time,
                                    // converted refund, currency label. A template whose
                                    // placeholders do not fit these types throws, and the catch
                                    // block then quits without a prompt.
                                    content = String.format(templateText, data.getLeftTime(), data.getRefundMoney() * ratio, currencyText);
                                } catch (Exception e) {
                                    // 格式化失败则不提示，直接退出
                                    quitSession();
                                    return;
                                }
                                showQuitConfirm(content);
                            } else {
                                // An unknown type, a null data block or an empty message all skip
                                // confirmation and quit directly.
                                quitSession();
                            }
                        } else {
                            quitSession();
                        }
                    } else {
                        quitSession();
                    }
                } else {
                    // A response flagged unsuccessful becomes a cancelable busy notice, and no
                    // quit request is sent.
                    setContentText(getContext().getResources().getString(R.string.dl_the_server_is_busy));
                    setCancelable(true);
                    changePromptType(3);
                }
            }
        };

        quitAppListener = new OnQuitSessionAppListener() {
            @Override
            public void onQuitSessionAppFailed(DLFailLog failLog) {
                // The failure is mapped to a user-facing message. If that message is empty,
                // showQuitError falls back to the busy text.
                String exceptionMsg = DLException.getException(getContext(), failLog.getThrowable()).getExceptionMsg();
                showQuitError(exceptionMsg);
            }

            @Override
            public void onQuitSessionAppSuccess(QuitSessionAppRes res) {
                if (res != null && res.isSuccess()) {
                    dismissWithAnimation();
                    // If the activity is already finishing, the dialog is closed but nothing is
                    // broadcast.
                    if (!activity.isFinishing()) {
                        Intent intent = new Intent("com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION");
                        // Setting a component makes the intent explicit, so it is delivered to
                        // that receiver class within the context's app.
                        intent.setComponent(new ComponentName(getContext(), "com.lornelia.cloud.receiver.AppBroadCastReceiver"));
                        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_AD_CLICK_URL", adClickUrl);
                        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_AD_IMG_URL", adImageUrl);
                        intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSSION_DELEY", delayTime);
                        // The response data is attached only when present, so the receiver has to
                        // cope with this extra being missing.
                        if (res.getData() != null)
                            intent.putExtra("com.lornelia.gamestream.KEY_GAMESTREAM_QUIT_SESSION_USE_DATA", res.getData());
                        activity.sendBroadcast(intent);
                        activity.finish();
                    }
                } else {
                    // A null or unsuccessful response shows the server's own message when it has
                    // one, and otherwise the busy text.
                    String tip = getContext().getResources().getString(R.string.dl_the_server_is_busy);
                    if (res != null && !TextUtils.isEmpty(res.getMsg())) {
                        tip = res.getMsg();
                    }
                    showQuitError(tip);
                }
            }
        };
    }

    /**
     * 显示退出确认框
     */
    private void showQuitConfirm(String stringContent) {
        // Turns the dialog into a cancelable confirm prompt with a cancel button.
        setContentText(stringContent);
        showCancelButton(true);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dismissWithAnimation();
            }
        });
        // Confirming sends quitSessionApp with the identifiers saved by showQuitSessionDialog and
        // switches to the loading state until quitAppListener reports back.
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                // 确认退出
                SiteApi.getInstance().quitSessionApp(cloudId, cloudType, touristAccount, quitAppListener);
                setContentText(getContext().getResources().getString(R.string.dl_log_off));
                changePromptType(5);
            }
        });
        setCancelable(true);
        changePromptType(0);
    }

    /**
     * 直接退出
     */
    private void quitSession() {
        // Skips the confirm step and shows the log-off text in the loading state while the quit
        // request runs.
        setContentText(getContext().getResources().getString(R.string.dl_log_off));
        // 发送退出的请求
        SiteApi.getInstance().quitSessionApp(cloudId, cloudType, touristAccount, quitAppListener);
        changePromptType(5);
    }

    /**
     * 显示退出异常提示
     */
    private void showQuitError(String content) {
        String errorContent = content;
        // Null or empty content falls back to the busy text, so this error prompt does not show a
        // blank message.
        if (TextUtils.isEmpty(content)) {
            errorContent = getContext().getResources().getString(R.string.dl_the_server_is_busy);
        }
        showCancelButton(false);
        setContentText(errorContent);
        changePromptType(1);
        setConfirmListener(new OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dismissWithAnimation();
            }
        });
    }

    /**
     * 取消请求
     */
    private void cancelRequests() {
        // Each listener is cancelled by its toString() tag and then set to null, so a later
        // showQuitSessionDialog has to rebuild them through createListeners().
        if (quitAppListener != null) {
            SiteApi.getInstance().cancelRequestByTag(quitAppListener.toString());
            quitAppListener = null;
        }
        if (quitTipListener != null) {
            SiteApi.getInstance().cancelRequestByTag(quitTipListener.toString());
            quitTipListener = null;
        }
    }

    /**
     * 发送退出延时
     */
    private void postDelayedQuit() {
        // A zero or negative delay is not reported; for example, showQuitSessionDialog(app, 0)
        // sends no postDelayTime call. The report's result is ignored because the listener is
        // null.
        if (delayTime <= 0) {
            return;
        }
        SiteApi.getInstance().postDelayTime(userName, host, String.valueOf(delayTime), null);
    }

    @Override
    public void cancel() {
        // Both cancel() and dismiss() cancel the tip and quit requests before closing.
        cancelRequests();
        super.cancel();
    }

    @Override
    public void dismiss() {
        cancelRequests();
        super.dismiss();
    }

    /**
     * 显示退出会话的弹窗
     * 1.先获取退出信息 getQuitSessionTip
     * 2.确认退出 quitSessionApp
     */
    public void showQuitSessionDialog(GStreamApp app, int delayTime) {
        // Must run before the tip request below, because that request is given quitTipListener.
        createListeners();
        this.cloudId = app.getCid();
        this.cloudType = app.getcType();
        this.touristAccount = app.getTourists();
        this.userName = app.getUserName();
        this.delayTime = delayTime;
        this.host = app.getHost();
        this.adClickUrl = app.getAdUrl();
        this.adImageUrl = app.getAdPicUrl();

        setTitleText(getContext().getResources().getString(R.string.dl_tip));
        setContentText(getContext().getResources().getString(R.string.dl_loading));
        changePromptType(5);
        // Not cancelable while the tip loads. The tip failure, busy and confirm paths make it
        // cancelable again.
        setCancelable(false);
        // 发送请求
        SiteApi.getInstance().getQuitSessionTip(cloudId, cloudType, touristAccount, quitTipListener);
        show();
    }
}
