/*
 * Runs after a connection error and takes one of two paths. It either marks the presenter for
 * automatic reconnection and stops, or clears that mark and shows a connection-terminated dialog.
 * The exception and presenter come from the ConnectionErrorRunnable that scheduled this task.
 */
package com.lornelia.gamestream.core.ui.gamestream;

import android.text.TextUtils;

import com.lornelia.base.communication.nvstream.exception.NvConnException;
import com.lornelia.base.communication.nvstream.exception.NvInterruptedException;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.utils.GSDialog;

class ConnectionErrorDialogTask implements Runnable {

    final ConnectionErrorRunnable runnable;

    ConnectionErrorDialogTask(ConnectionErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Stays -1 for any exception other than the two stream types, yet is still appended to the
        // dialog text.
        int errorCode = -1;
        if (runnable.exception instanceof NvConnException) {
            NvConnException exception = (NvConnException) runnable.exception;
            errorCode = exception.getErrorCode();
        } else if (runnable.exception instanceof NvInterruptedException) {
            NvInterruptedException exception = (NvInterruptedException) runnable.exception;
            errorCode = exception.getErrorCode();
        }

        String msg;
        if (runnable.exception instanceof NvConnException) {

            NvConnException nvConnException = (NvConnException) runnable.exception;
            int connCode = nvConnException.getErrorCode();
            //这些错误码可以自动重连，所以不需要弹框提示
            if (connCode == 106 ||
                    connCode == 105 ||
                    connCode == 501 ||
                    connCode == 502 ||
                    connCode == 503 ||
                    connCode == 601 ||
                    connCode == 802) {
                runnable.presenter.setAutoReconn(true);
                return;
            }
            // Any other connection code goes on to the dialog, so the reconnect flag is cleared
            // first.
            runnable.presenter.setAutoReconn(false);

            // Only code 201 sets ignoreTermination on the presenter, and the dialog is still shown
            // afterwards.
            if (nvConnException.getErrorCode() == 201) {
                runnable.presenter.ignoreTermination = true;
            }

            msg = runnable.exception.getMessage();

            // 自定义错误信息
            if (msg != null && (msg.contains("ENETUNREACH") || msg.contains("Network"))) {
                msg = runnable.presenter.activity.getResources().getString(R.string.dl_exception_msg_net_error);
            }
        } else {
            runnable.presenter.setAutoReconn(false);
            msg = runnable.exception.getMessage();
        }

        // getMessage may return null; an empty string keeps the contains check below from failing
        // and keeps "null" out of the dialog.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }

        //发送网络异常广播
        if (msg.contains("1002")) {
            runnable.presenter.sendNetworkInfoBroadcast();
        }


        // With message "reset" and code 300, the body ends in " : reset 300".
        GSDialog.displayDialog(runnable.presenter.activity, runnable.presenter.activity.getResources().getString(R.string.dl_conn_terminated_title),
                runnable.presenter.activity.getResources().getString(R.string.dl_conn_terminated_msg) + " : " + msg + " " + errorCode, 1, true);
    }
}
