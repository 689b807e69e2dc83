/*
 * Shows a modal prompt with a single confirm button on an activity's UI thread, and keeps each
 * shown dialog in a shared static list so all of them can be dismissed at once. Each static
 * displayDialog call builds an instance and hands it to runOnUiThread as a Runnable. run creates
 * the PromptDialog, lists the instance under the list's lock and shows it. Confirming removes the
 * instance from the list, dismisses the dialog and, if requested, finishes the activity.
 * closeDialogs dismisses whatever is still listed and empties the list.
 */
package com.lornelia.gamestream.core.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.ui.dialog.prompt.PromptDialog;

import java.util.ArrayList;

public class GSDialog implements Runnable {
    public static final int KEY_SHUTDOWN_RESTART_CLICKED = 1;
    private static final String TAG = "GSDialog";
    /**
     * Guarded by its own monitor, because it is touched from run and the confirm listeners on the
     * UI thread and from whatever thread calls closeDialogs.
     */
    private static final ArrayList<GSDialog> rundownDialogs = new ArrayList<>();
    private static OnDialogClickListener mListener;
    private final Activity mActivity;
    private final boolean endAfterDismiss;
    private PromptDialog mPromptDialog;
    private String mTitle;
    private String mMessage;
    /**
     * Passed unchanged to the PromptDialog constructor; the four-argument displayDialog uses 0.
     */
    private int mPromptType = 0;

    private GSDialog(Activity activity, String title, String message, int type, boolean endAfterDismiss) {
        this.mActivity = activity;
        this.mTitle = title;
        this.mMessage = message;
        this.mPromptType = type;
        this.endAfterDismiss = endAfterDismiss;
    }

    /**
     * Only dialogs still showing are dismissed, but the list is cleared of every entry. Every
     * listed entry has mPromptDialog set, because run assigns it before adding the instance.
     */
    public static void closeDialogs() {
        synchronized (rundownDialogs) {
            for (GSDialog d : rundownDialogs) {
                if (d.mPromptDialog.isShowing()) {
                    d.mPromptDialog.dismiss();
                }
            }
            rundownDialogs.clear();
        }
    }

    public static void displayDialog(Activity activity, String title, String text, int promptType, boolean endAfterDismiss) {
        // runOnUiThread runs the Runnable at once when called on the UI thread and posts it
        // otherwise, so the dialog may not exist yet when this returns.
        activity.runOnUiThread(new GSDialog(activity, title, text, promptType, endAfterDismiss));
    }

    public static void displayDialog(Activity activity, String title, String text, boolean endAfterDismiss) {
        activity.runOnUiThread(new GSDialog(activity, title, text, 0, endAfterDismiss));
    }

    public static void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        // A finishing activity cannot show a window, so nothing is built or listed.
        if (mActivity.isFinishing())
            return;
        mPromptDialog = new PromptDialog(mActivity, mPromptType);
        mPromptDialog.setTitleText(mTitle);
        mPromptDialog.setContentText(mMessage);
        // Back and outside touches are turned off, so the confirm button is the only way out and
        // list removal plus the optional finish stay on one path.
        mPromptDialog.setCancelable(false);
        mPromptDialog.setCanceledOnTouchOutside(false);
        mPromptDialog.setConfirmListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                synchronized (rundownDialogs) {
                    rundownDialogs.remove(GSDialog.this);
                    mPromptDialog.dismiss();
                }
                if (endAfterDismiss) {
                    mActivity.finish();
                }
            }
        });
        mPromptDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Focus moves to the confirm button once the window exists, so key input can press
                // it without first navigating to it.
                TextView confirmBtn = mPromptDialog.getConfirmBtn();
                confirmBtn.setFocusable(true);
                confirmBtn.setFocusableInTouchMode(true);
                confirmBtn.requestFocus();
            }
        });
        // Adding and showing under one lock means closeDialogs cannot run between the two steps.
        synchronized (rundownDialogs) {
            rundownDialogs.add(this);
            mPromptDialog.show();
            // When the message contains "102", the confirm text is replaced after show and the
            // confirm listener is set again with the same remove, dismiss and finish steps.
            if (this.mMessage.contains("102")) {
                SPController.getInstance().getIntValue("key_restart_count", 0);
                mPromptDialog
                        .setConfirmText(mActivity.getResources().getString(R.string.dl_action_ok));
                mPromptDialog
                        .setConfirmListener(new PromptDialog.OnPromptClickListener() {
                            @Override
                            public void onClick(PromptDialog dialog) {
                                synchronized (rundownDialogs) {
                                    rundownDialogs.remove(GSDialog.this);
                                    mPromptDialog.dismiss();
                                }
                                if (endAfterDismiss) {
                                    mActivity.finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * The listener type that setOnDialogClickListener stores in a static field shared by all
     * instances.
     */
    public interface OnDialogClickListener {
        void onClicked(int i);
    }
}
