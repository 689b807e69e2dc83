/*
 * Shows a loading dialog with a title and message on an activity, and tracks each shown instance
 * in a static list so all dialogs of one activity can be closed together. One run method both
 * shows and hides the dialog. The first run on an instance builds, lists and shows it; a later
 * run, posted by diismiss, dismisses it if it is still listed. Cancelling, when allowed, unlists
 * the instance and finishes the activity. setMessage changes the text on the UI thread after the
 * dialog is built.
 */
package com.lornelia.gamestream.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SpinnerDialog implements DialogInterface.OnCancelListener,
        Runnable {
    /**
     * Guarded by its own monitor. An instance stays listed from when it is shown until it is
     * dismissed, cancelled or removed by closeDialogs.
     */
    private final static ArrayList<SpinnerDialog> rundownDialogs = new ArrayList<>();
    private final Activity mActivity;
    private final String mTitle;
    private final String mMessage;
    /**
     * When true, Back cancels the dialog and onCancel finishes the activity; when false, the
     * dialog stays until it is dismissed in code.
     */
    private final boolean finish;
    private Dialog progressDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;

    private SpinnerDialog(Activity activity, String title, String message, boolean finish) {
        this.mActivity = activity;
        this.mTitle = title;
        this.mMessage = message;
        this.progressDialog = null;
        this.finish = finish;
    }

    /**
     * Removes only the entries that belong to the given activity. It removes through the iterator,
     * so changing the list during the loop does not throw ConcurrentModificationException. Listed
     * entries always have progressDialog set, because run builds the dialog before adding the
     * instance.
     */
    public static void closeDialogs(Activity activity) {
        synchronized (rundownDialogs) {
            Iterator<SpinnerDialog> iterator = rundownDialogs.iterator();
            while (iterator.hasNext()) {
                SpinnerDialog sd = iterator.next();
                if (sd.mActivity == activity) {
                    iterator.remove();
                    if (sd.progressDialog.isShowing())
                        sd.progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * The returned instance lets the caller later call diismiss or setMessage on the same dialog;
     * the dialog itself appears only when the posted run executes.
     */
    public static SpinnerDialog displayDialog(Activity activity, String title,
                                              String message, boolean finish) {
        SpinnerDialog spinner = new SpinnerDialog(activity, title, message,
                finish);
        activity.runOnUiThread(spinner);
        return spinner;
    }

    /**
     * 获得屏幕尺寸
     */
    private Point getScreenSize(Context context) {
        Point outSize = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the point with the default display's size in pixels, which is used only for the
        // dialog's width.
        windowManager.getDefaultDisplay().getSize(outSize);
        return outSize;
    }

    public void diismiss() {
        // Reuses run: once progressDialog is set, run takes the dismiss branch instead of building
        // a new dialog.
        mActivity.runOnUiThread(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        synchronized (rundownDialogs) {
            rundownDialogs.remove(this);
        }
        // Back can cancel the dialog only when finish was true; cancelling unlists the dialog and
        // ends the activity.
        mActivity.finish();
    }

    @Override
    public void run() {
        if (mActivity.isFinishing())
            return;
        if (this.progressDialog == null) {
            this.progressDialog = new Dialog(mActivity, R.style.DLWhiteDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View v = inflater.inflate(R.layout.dl_dialog_loading_layout, null);
            mTvTitle = (TextView) v.findViewById(R.id.tv_title);
            mTvTitle.setText(mTitle);
            mTvMsg = (TextView) v.findViewById(R.id.tv_tip);
            mTvMsg.setText(mMessage);
            // requestWindowFeature must be called before setContentView, so the title bar is
            // removed first.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(v);
            Window dialogWindow = progressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 78% of the screen width; for example, a screen 1080 px wide gives
            // (int)(1080 * 0.78) = 842 px, and the height wraps the content.
            lp.width = (int) ((double) getScreenSize(mActivity).x * 0.78);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            this.progressDialog.setOnCancelListener(this);
            if (this.finish) {
                this.progressDialog.setCancelable(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
            } else {
                this.progressDialog.setCancelable(false);
            }
            // Adding and showing under the lock keeps closeDialogs from running between listing
            // the dialog and showing it.
            synchronized (rundownDialogs) {
                rundownDialogs.add(this);
                this.progressDialog.show();
            }
        } else {
            synchronized (rundownDialogs) {
                // The dialog is dismissed only when remove succeeds, so a dialog already closed by
                // closeDialogs or onCancel is not dismissed again, and a second diismiss does
                // nothing.
                if (rundownDialogs.remove(this)) {
                    if (progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }
            }
        }
    }

    public void setMessage(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mTvMsg is assigned during the first run, so this relies on that run having
                // already built the dialog.
                mTvMsg.setText(message);
            }
        });
    }
}
