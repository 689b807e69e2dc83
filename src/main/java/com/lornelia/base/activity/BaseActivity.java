/*
 * Base activity for the stream SDK's screens; it also implements the presenter callbacks for
 * loading, messages and errors. onCreate first picks the enter transition, then sets the layout
 * and calls findViews before initViews, so initViews can use the views found. Loading reuses one
 * lazily made ProgressDialog and hides the target view. An error with a retry listener opens a
 * retry dialog, and one without a listener shows a toast. onDestroy dismisses the dialog and
 * cancels the toast so neither outlives the activity.
 */
package com.lornelia.base.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.lornelia.base.BaseStreamCallbacks;
import com.lornelia.gamestream.core.R;

/**
 * Activity base of the stream SDK's screens: sets the layout, then findViews and initViews, and
 * plays the enter/exit transition the launching intent asks for under {@link #KEY_TRANSITION_MODE}
 * when the subclass turns transitions on.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseStreamCallbacks {

    /**
     * Intent extra holding one of the TRANSITION_MODE values; if it is missing, 0 or unknown, no
     * transition is overridden.
     */
    public static final String KEY_TRANSITION_MODE = "com.lornelia.base.activity.KEY_TRANSITION_MODE";

    /**
     * The values are distinct bits, but overrideTransition matches them exactly, so a combination
     * such as 1|8 = 9 falls to the default branch and plays the system animation.
     */
    public static final int TRANSITION_MODE_LEFT = 1;
    public static final int TRANSITION_MODE_RIGHT = 2;
    public static final int TRANSITION_MODE_FADE = 4;
    public static final int TRANSITION_MODE_BOTTOM = 8;

    private Dialog loadingDialog;
    private Toast toast;

    /** True to play the transition of the intent's mode when the activity opens and finishes. */
    protected abstract boolean toggleOverridePendingTransition();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void initViews();

    /** The view the loading and error states cover; null means they show as dialogs. */
    protected abstract View getLoadingTargetView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (toggleOverridePendingTransition()) {
            overrideTransition(true);
        }
        super.onCreate(savedInstanceState);
        // A layout id of 0 means the subclass sets its own content; findViews and initViews still
        // run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        findViews();
        initViews();
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect only right after finish(), so the exit animation
        // is chosen after super.finish().
        super.finish();
        if (toggleOverridePendingTransition()) {
            overrideTransition(false);
        }
    }

    private void overrideTransition(boolean enter) {
        // A null intent or a missing extra gives 0, which the default branch skips.
        int mode = getIntent() == null ? 0 : getIntent().getIntExtra(KEY_TRANSITION_MODE, 0);
        switch (mode) {
            case TRANSITION_MODE_LEFT:
                if (enter) overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
                else overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
                break;
            // RIGHT and FADE share the same plain cross-fade, both entering and leaving.
            case TRANSITION_MODE_RIGHT:
            case TRANSITION_MODE_FADE:
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The bottom mode slides this screen in from the bottom and back out with the module's
            // own animations.
            case TRANSITION_MODE_BOTTOM:
                if (enter) overridePendingTransition(R.anim.dl_anim_slide_in_bottom, android.R.anim.fade_out);
                else overridePendingTransition(android.R.anim.fade_in, R.anim.dl_anim_slide_out_bottom);
                break;
            default:
                break;
        }
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public void showloading(String msg) {
        // The dialog is shown either way. A non-null target is also made INVISIBLE, which keeps
        // its layout space, and hideloading makes it visible again.
        View target = getLoadingTargetView();
        if (target != null) {
            target.setVisibility(View.INVISIBLE);
        }
        showLoadingDialog(msg);
    }

    @Override
    public void hideloading() {
        hideLoadingDialog();
        View target = getLoadingTargetView();
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (isFinishing()) {
            return;
        }
        // Cancelling the previous toast makes quick messages replace each other instead of
        // queueing.
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to this activity.
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showError(String msg, View.OnClickListener listener) {
        // Loading is ended first so the spinner does not stay above the error and the target view
        // shows again.
        hideloading();
        if (listener == null) {
            showToast(msg);
            return;
        }
        showRetry(msg, listener);
    }

    @Override
    public void showNetError(String msg, View.OnClickListener listener) {
        showError(msg, listener);
    }

    private void showRetry(String msg, final View.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.dl_base_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The retry listener always gets a view: the loading target, or the
                        // window's decor view when there is none.
                        View target = getLoadingTargetView();
                        listener.onClick(target != null ? target : getWindow().getDecorView());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        // One dialog is made on first use and reused; each later call only replaces its message.
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setIndeterminate(true);
            // Touches outside do not dismiss it; only hideLoadingDialog (or the back key, which a
            // Dialog allows by default) does.
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
        }
        ((ProgressDialog) loadingDialog).setMessage(message);
        // Checking isShowing means repeated calls only update the text and never show the dialog
        // twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
        // window.
        hideLoadingDialog();
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }
}
